/*
 * Marks an item tied to a purchase id, and it is Serializable so it can be written with Java
 * serialization.
 */
package app.model;

import java.io.Serializable;

public interface ProItem extends Serializable {
    int getPurchaseId();
}
