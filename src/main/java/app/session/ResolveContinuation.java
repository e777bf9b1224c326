package app.session;

import java.util.Iterator;
import java.util.Map;

public final class ResolveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Map L$0;
   public Iterator L$1;
   public com.google.firebase.sessions.api.SessionSubscriber.Name L$2;
   public kotlinx.coroutines.sync.Mutex L$3;
   public Map L$4;
   public Object L$5;
   public int label;
   public Object result;
   public final com.google.firebase.sessions.api.FirebaseSessionsDependencies this$0;

   public ResolveContinuation(com.google.firebase.sessions.api.FirebaseSessionsDependencies owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set on label while its lower bits stay unchanged. getRegisteredSubscribers
      // is then re-entered with this same object and the saved L$ fields.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getRegisteredSubscribers(this);
   }
}
