/*
 * Carries a label and an integer version across a Parcel in the SafeParcel format, and CREATOR
 * rebuilds it.
 */
package app.identifier;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import safeparcels.SafeParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringIntParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntParcelable> CREATOR = new SafeParcelCreator(12);
    public final String label;
    public final int version;

    public StringIntParcelable(String label, int version) {
        this.label = label;
        this.version = version;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // As in StringPairParcelable, the returned value must reach finishObjectHeader.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 and 2 tag each value, and the reader matches on these ids, so they must stay
        // fixed. With the last argument false, a null label writes nothing for id 1 and arrives as
        // an absent field.
        SafeParcelWriter.writeString(parcel, 1, this.label, false);
        SafeParcelWriter.writeInt(parcel, 2, this.version);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
