/*
 * Holds a slot array with size and next-index counters, and has no behavior.
 */
package app.flow;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public abstract class SlotHolder {
   public AbstractSharedFlowSlot[] slots;

   public int size;

   public int nextIndex;
}
