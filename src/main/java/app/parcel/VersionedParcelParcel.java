/*
 * Reads and writes versioned-parcelable fields in an Android Parcel, each field led by an 8-byte
 * header: a length int, then an id int. When writing, setOutputField opens a field and goes back
 * to fill in the previous field's length. When reading, readField scans headers forward from
 * nextRead until it finds the id or passes it. Sub-parcels share the parcel and the three caches,
 * and add two spaces to the prefix.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class VersionedParcelParcel extends VersionedParcel {
    public final int end;
    public final Parcel parcel;
    public final String prefix;
    public final int offset;
    public final SparseIntArray positionLookup = new SparseIntArray();
    public int currentField = -1;
    public int fieldId = -1;
    public int nextRead;

    public VersionedParcelParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.ArrayMap(), new androidx.collection.ArrayMap(), new androidx.collection.ArrayMap());
    }

    public VersionedParcelParcel(Parcel parcel, int start, int end, String prefix, androidx.collection.ArrayMap firstCache, androidx.collection.ArrayMap secondCache, androidx.collection.ArrayMap thirdCache) {
        super(firstCache, secondCache, thirdCache);
        this.parcel = parcel;
        this.offset = start;
        this.end = end;
        this.nextRead = start;
        this.prefix = prefix;
    }

    @Override
    public final VersionedParcelParcel createSubParcel() {
        Parcel parcel = this.parcel;
        // If nothing has been read yet (nextRead == offset), the sub-parcel ends at the parent's
        // end; otherwise it ends at nextRead, the header of the field after the current one.
        return new VersionedParcelParcel(parcel, parcel.dataPosition(), this.nextRead == this.offset ? this.end : this.nextRead, this.prefix + "  ", this.readCache, this.writeCache, this.parcelizerCache);
    }

    @Override
    public final boolean readField(int i) {
        while (this.nextRead < this.end) {
            if (this.fieldId == i) {
                return true;
            }
            // Ids are compared as decimal text, not as numbers: with fieldId 2 and i 10, "2" sorts
            // after "10", so the scan stops with false.
            if (String.valueOf(this.fieldId).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.nextRead);
            int size = this.parcel.readInt();
            this.fieldId = this.parcel.readInt();
            // The size includes the 8 header bytes, so nextRead lands on the next field's header.
            this.nextRead += size;
        }
        // The scan reached end, so this is true only if the last header read carries i.
        return this.fieldId == i;
    }

    @Override
    public final void setOutputField(int i) {
        int previous = this.currentField;
        if (previous >= 0) {
            // write the length of the previous field into its header
            int fieldStart = this.positionLookup.get(previous);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldStart);
            // The length counts from the header's start to the current position: a field begun at
            // 100 with the position now at 140 gets length 40, which includes the 8 header bytes.
            this.parcel.writeInt(dataPosition - fieldStart);
            this.parcel.setDataPosition(dataPosition);
        }
        this.currentField = i;
        this.positionLookup.put(i, this.parcel.dataPosition());
        // The length is written as a placeholder 0. The next call to setOutputField goes back and overwrites
        // it.
        this.parcel.writeInt(0);
        this.parcel.writeInt(i);
    }
}
