/*
 * Checks that MutableExtras copies the entries of the extras it is built from.
 */
package app.lifecycle;


import static org.junit.Assert.*;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import org.junit.Test;

public class MutableExtrasTest {
    @Test
    public void copiesExtras() {
        CreationExtras.Key<String> key = new CreationExtras.Key<String>() { };
        MutableCreationExtras source = new MutableCreationExtras();
        source.set(key, "v");
        MutableExtras copy = new MutableExtras(source);
        // Changing the source after the copy must not reach copy, which still holds v.
        source.set(key, "changed");
        assertEquals("v", copy.get(key));
    }
}
