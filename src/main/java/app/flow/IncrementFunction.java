package app.flow;

/**
 * A two-argument function that ignores the element and returns the count plus one, boxed; for
 * example 4 gives 5.
 */
public final class IncrementFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final IncrementFunction INSTANCE = new IncrementFunction(2);

   @Override
   public final Object invoke(Object count, Object element) {
      int value = ((Number)count).intValue();
      return value + 1;
   }

   public IncrementFunction(int arity) {
      super(arity);
   }
}
