/*
 * Checks value equality of Dependency and SessionDetails. Dependency objects built on the same
 * mutex are equal, with equal hash codes, until their subscribers differ; SessionDetails compares
 * by its string and rejects null.
 */
package app.session;

import static org.junit.Assert.*;

import com.google.firebase.sessions.api.SessionSubscriber;
import kotlinx.coroutines.sync.MutexImpl;
import org.junit.Test;

public class SessionValuesTest {
    @Test
    public void equality() {
        MutexImpl mutex = new MutexImpl(false);
        Dependency a = new Dependency(mutex);
        Dependency b = new Dependency(mutex);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.subscriber = new SessionSubscriber() { };
        assertNotEquals(a, b);
        assertNotEquals(a, new Dependency(new MutexImpl(false)));
        assertEquals(new SessionDetails("s"), new SessionDetails("s"));
        assertThrows(NullPointerException.class, () -> new SessionDetails(null));
    }
}
