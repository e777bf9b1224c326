/*
 * Base for flows backed by a channel, holding a context, a buffer capacity and a 1-based overflow
 * policy index. collect opens a coroutineScope that runs CollectBlock with the collector and this
 * flow. produce starts an atomically started producer coroutine in a given scope that runs
 * ProduceBlock. Subclasses supply collectTo and may override describe.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;


import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;

public abstract class ChannelFlow implements kotlinx.coroutines.flow.Flow {
   public final kotlin.coroutines.CoroutineContext context;
   /**
    * Index into BufferOverflow.values() plus one, so 1 selects the first constant, SUSPEND; values
    * outside 1..3 make toString and produce throw ArrayIndexOutOfBoundsException.
    */
   public final int onBufferOverflow;
   public final int capacity;

   public ChannelFlow(kotlin.coroutines.CoroutineContext context, int capacity, int onBufferOverflow) {
      this.context = context;
      this.capacity = capacity;
      this.onBufferOverflow = onBufferOverflow;
   }

   /**
    * Returns null here, so toString adds no leading part; a subclass can return text to list
    * first.
    */
   public String describe() {
      return null;
   }

   @Override
   public String toString() {
      // Only non-default settings are listed. Example: empty context, capacity 64,
      // onBufferOverflow 2 gives "SubclassName[capacity=64, onBufferOverflow=DROP_OLDEST]"; with
      // all defaults and no description it gives "SubclassName[]".
      ArrayList parts = new ArrayList(4);
      String description = this.describe();
      if (description != null) {
         parts.add(description);
      }

      kotlin.coroutines.CoroutineContext empty = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
      kotlin.coroutines.CoroutineContext context = this.context;
      if (context != empty) {
         parts.add("context=" + context);
      }

      int value = this.capacity;
      if (value != -3) {
         parts.add("capacity=" + value);
      }

      value = this.onBufferOverflow;
      if (value != 1) {
         parts.add("onBufferOverflow=".concat(BufferOverflow.values()[value - 1].name()));
      }

      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName()).append('[');
      description = String.join(", ", parts);
      builder.append(description);
      builder.append(']');
      return builder.toString();
   }

   public abstract Object collectTo(kotlinx.coroutines.channels.ProducerScope collector, kotlin.coroutines.Continuation continuation);

   @Override
   public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
      Object outcome = CoroutineScopeKt.coroutineScope(new CollectBlock(null, collector, this), continuation);
      // A suspended outcome is passed back as is. Any other outcome is replaced by Unit.
      return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : kotlin.Unit.INSTANCE;
   }

   public kotlinx.coroutines.channels.ReceiveChannel produce(CoroutineScope scope) {
      int requested = this.capacity;
      int bufferCapacity = requested;
      // A capacity of -3 reaches produce as -2; every other value is passed unchanged.
      if (requested == -3) {
         bufferCapacity = -2;
      }

      ProduceBlock producer = new ProduceBlock(this, null);
      // The producer coroutine is handed back as the channel to read from.
      return kotlinx.coroutines.channels.ProduceKt.produce(scope, this.context, bufferCapacity, BufferOverflow.values()[this.onBufferOverflow - 1], kotlinx.coroutines.CoroutineStart.ATOMIC, null, producer);
   }
}
