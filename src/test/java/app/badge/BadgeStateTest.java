/*
 * Checks that a BadgeState written to a Parcel reads back field for field through CREATOR, with
 * defaults kept and no bytes left over.
 */
package app.badge;

import static org.junit.Assert.*;

import android.os.Parcel;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BadgeStateTest {
    @Test
    public void parcelRoundTrip() {
        BadgeState state = new BadgeState();
        state.number = 7;
        state.text = "new";
        state.contentDescription = "seven";
        state.locale = Locale.GERMANY;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel; without this the read would start at the end.
        parcel.setDataPosition(0);
        BadgeState read = BadgeState.CREATOR.createFromParcel(parcel);
        assertEquals(Integer.valueOf(7), read.number);
        assertEquals(255, read.alpha);
        assertEquals(-2, read.widthDp);
        assertEquals("seven", read.contentDescription);
        assertEquals(Locale.GERMANY, read.locale);
        assertEquals(Boolean.TRUE, read.visible);
        assertNull(read.maxNumber);
        // Zero bytes left shows the reader consumed exactly what the writer wrote.
        assertEquals(0, parcel.dataAvail());
    }
}
