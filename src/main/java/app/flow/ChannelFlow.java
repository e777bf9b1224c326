package app.flow;

import aa.s_2;

import app.flow.d_2;
import app.flow.e_2;

import java.util.ArrayList;

import y5.k5_2;

import y9.b0_2;

public abstract class ChannelFlow implements ba.h_2 {
   public final j9.j_2 context;
   public final int onBufferOverflow;
   public final int capacity;

   public ChannelFlow(j9.j_2 context, int capacity, int onBufferOverflow) {
      this.context = context;
      this.capacity = capacity;
      this.onBufferOverflow = onBufferOverflow;
   }

   public String describe() {
      return null;
   }

   /**
    * Lists only non-default settings: context unless it is the empty context, capacity unless -3,
    * and overflow unless 1. A subclass with capacity 64 and otherwise defaults prints
    * "Sub[capacity=64]".
    */
   @Override
   public String toString() {
      ArrayList parts = new ArrayList(4);
      String description = this.describe();
      if (description != null) {
         parts.add(description);
      }

      j9.j_2 empty = j9.k_2.F;
      j9.j_2 context = this.context;
      if (context != empty) {
         parts.add("context=" + context);
      }

      int value = this.capacity;
      if (value != -3) {
         parts.add("capacity=" + value);
      }

      value = this.onBufferOverflow;
      if (value != 1) {
         parts.add("onBufferOverflow=".concat(a0.g_2.B(value)));
      }

      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName()).append('[');
      description = h9.k_2.H0(parts, ", ", null, null, null, 62);
      builder.append(description);
      builder.append(']');
      return builder.toString();
   }

   public abstract Object collectTo(aa.q_2 collector, j9.e_2 continuation);

   @Override
   public Object b(ba.i_2 collector, j9.e_2 continuation) {
      Object outcome = k5_2.g(new d_2(null, collector, this), continuation);
      // A suspended outcome is passed back as is. Any other outcome is replaced by g9.i_2.a.
      return outcome == k9.a_2.COROUTINE_SUSPENDED ? outcome : g9.i_2.a;
   }

   public s_2 produce(b0_2 scope) {
      int requested = this.capacity;
      int bufferCapacity = requested;
      // Only -3 is remapped, to -2, before the channel is built. Every other capacity, including
      // other negatives, is passed through.
      if (requested == -3) {
         bufferCapacity = -2;
      }

      e_2 producer = new e_2(this, null);
      aa.d_2 channel = k5_2.a(bufferCapacity, this.onBufferOverflow, 4);
      j9.j_2 producerContext = j6.a_2.K(scope, this.context);
      aa.p_2 coroutine = new aa.p_2(producerContext, channel);
      // h0 is called with the producer before the coroutine is handed back as the s_2 to read
      // from.
      coroutine.h0(3, coroutine, producer);
      return coroutine;
   }
}
