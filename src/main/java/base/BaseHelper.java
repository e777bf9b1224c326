/*
 * Protected no-argument constructor that passes null to the superclass constructor.
 */
package base;

import m4.l_2;

public abstract class BaseHelper extends l_2 {
    protected BaseHelper() {
        super(null);
    }
}
