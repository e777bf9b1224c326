/*
 * Checks that VersionedParcelParcel finds fields by id: it writes three field markers around an
 * int and a string into one Parcel, rewinds it, and reads the data back through a fresh instance.
 */
package app.parcel;


import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionedParcelTest {
    @Test
    public void fieldsAreFoundById() {
        Parcel parcel = Parcel.obtain();
        VersionedParcelParcel out = new VersionedParcelParcel(parcel);
        out.setOutputField(1);
        parcel.writeInt(11);
        out.setOutputField(2);
        parcel.writeString("two");
        out.setOutputField(3);
        parcel.setDataPosition(0);
        VersionedParcelParcel in = new VersionedParcelParcel(parcel);
        assertTrue(in.readField(2));
        assertEquals("two", parcel.readString());
        // Once field 2 has been read, a lookup of the earlier field 1 returns false.
        assertFalse(in.readField(1));
        assertEquals("  ", in.createSubParcel().prefix);
    }
}
