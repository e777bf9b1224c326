package app.identifier;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseSafeParcelable;
import safeparcels.SafeParcelCreator;
import util.CollectionsUtils;

public final class StringIntParcelable extends BaseSafeParcelable {
    public static final Parcelable.Creator<StringIntParcelable> CREATOR = new SafeParcelCreator(12);
    public final String label;
    public final int version;

    public StringIntParcelable(String label, int version) {
        this.label = label;
        this.version = version;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // As in StringPairParcelable, the returned value must reach endObjectHeader.
        int header = CollectionsUtils.beginObjectHeader(parcel, 20293);
        CollectionsUtils.writeString(parcel, 1, this.label);
        // This header announces field 2, so the raw int must follow it directly with nothing in
        // between.
        CollectionsUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        CollectionsUtils.endObjectHeader(parcel, header);
    }
}
