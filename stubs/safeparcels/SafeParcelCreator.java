package safeparcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.identifier.StringIntParcelable;
import app.identifier.StringPairParcelable;

/**
 * Stand-in for the Play services SafeParcel creators of the appset parcelables: kind 11 reads a
 * StringPairParcelable, 12 a StringIntParcelable, in the layout SafeParcelWriter writes.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        int end = size(parcel, header) + parcel.dataPosition();
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        String first = null;
        Object second = null;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            int fieldSize = size(parcel, header);
            int next = parcel.dataPosition() + fieldSize;
            int id = header & 0xFFFF;
            if (id == 1) {
                first = parcel.readString();
            } else if (id == 2) {
                second = kind == 12 ? (Object) parcel.readInt() : parcel.readString();
            }
            parcel.setDataPosition(next);
        }
        // Jumps to end with no check, while Play services' SafeParcelReader.ensureAtEnd throws
        // when the read position differs from end, and its readInt also checks that the field is 4
        // bytes.
        parcel.setDataPosition(end);
        return kind == 12 ? new StringIntParcelable(first, second == null ? 0 : (Integer) second) : new StringPairParcelable(first, (String) second);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 12 ? new StringIntParcelable[size] : new StringPairParcelable[size];
    }
}
