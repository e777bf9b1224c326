package i2;


import android.os.Parcel;
import android.util.SparseIntArray;

/**
 * Reads and writes fields in a Parcel. Each field is an int size header, an int id, then the
 * payload, and the size counts from the start of its header.
 */
public final class b_2 extends a_2 {
    public final int g;
    public final Parcel e;
    public final String h;
    public final int f;
    public final SparseIntArray d = new SparseIntArray();
    public int i = -1;
    public int k = -1;
    public int j;

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.ArrayMap(), new androidx.collection.ArrayMap(), new androidx.collection.ArrayMap());
    }

    public b_2(Parcel parcel, int start, int end, String prefix, androidx.collection.ArrayMap firstCache, androidx.collection.ArrayMap secondCache, androidx.collection.ArrayMap thirdCache) {
        super(firstCache, secondCache, thirdCache);
        this.e = parcel;
        this.f = start;
        this.g = end;
        this.j = start;
        this.h = prefix;
    }

    @Override
    public final b_2 a() {
        Parcel parcel = this.e;
        // The child spans from the current position to the end of the current field, or to the
        // parent's end if no field has been read yet. Its prefix gains two spaces.
        return new b_2(parcel, parcel.dataPosition(), this.j == this.f ? this.g : this.j, this.h + "  ", this.a, this.b, this.c);
    }

    @Override
    public final boolean e(int i) {
        while (this.j < this.g) {
            if (this.k == i) {
                return true;
            }
            // Ids are compared as strings, so fields must be laid out in that order. For example
            // "10" sorts before "9". Once the current id sorts past the wanted one, the search
            // stops.
            if (String.valueOf(this.k).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            this.e.setDataPosition(this.j);
            int size = this.e.readInt();
            this.k = this.e.readInt();
            // The size includes the 8 header bytes, so j lands on the next field's header.
            this.j += size;
        }
        return this.k == i;
    }

    @Override
    public final void h(int i) {
        int previous = this.i;
        if (previous >= 0) {
            // write the length of the previous field into its header
            int fieldStart = this.d.get(previous);
            int dataPosition = this.e.dataPosition();
            this.e.setDataPosition(fieldStart);
            this.e.writeInt(dataPosition - fieldStart);
            this.e.setDataPosition(dataPosition);
        }
        this.i = i;
        this.d.put(i, this.e.dataPosition());
        // The length is written as a placeholder 0. The next call to h goes back and overwrites
        // it.
        this.e.writeInt(0);
        this.e.writeInt(i);
    }
}
