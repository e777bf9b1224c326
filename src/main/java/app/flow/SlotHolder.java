package app.flow;

import app.flow.c_2;

/**
 * Plain state with no methods of its own. slots, size and nextIndex are read and written by
 * subclasses.
 */
public abstract class SlotHolder {
   public c_2[] slots;

   public int size;

   public int nextIndex;
}
