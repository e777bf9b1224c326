package i2;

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
        b_2 out = new b_2(parcel);
        out.h(1);
        parcel.writeInt(11);
        out.h(2);
        parcel.writeString("two");
        out.h(3);
        parcel.setDataPosition(0);
        b_2 in = new b_2(parcel);
        assertTrue(in.e(2));
        assertEquals("two", parcel.readString());
        assertFalse(in.e(1));
        assertEquals("  ", in.a().h);
    }
}
