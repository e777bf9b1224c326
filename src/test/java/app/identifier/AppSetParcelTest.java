/*
 * Writes two parcelables back to back into one Parcel and reads them in the same order. Each
 * reader must consume exactly its own bytes for the next one to line up.
 */
package app.identifier;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSetParcelTest {
    @Test
    public void safeParcelLayout() {
        Parcel parcel = Parcel.obtain();
        new StringIntParcelable("scope", 3).writeToParcel(parcel, 0);
        new StringPairParcelable("a", null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        StringIntParcelable first = StringIntParcelable.CREATOR.createFromParcel(parcel);
        assertEquals("scope", first.label);
        assertEquals(3, first.version);
        StringPairParcelable second = StringPairParcelable.CREATOR.createFromParcel(parcel);
        assertEquals("a", second.firstString);
        // A null second string survives the round trip as null.
        assertNull(second.secondString);
    }
}
