package app.identifier;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseSafeParcelable;
import safeparcels.SafeParcelCreator;
import util.CollectionsUtils;

public final class StringPairParcelable extends BaseSafeParcelable {
    public static final Parcelable.Creator<StringPairParcelable> CREATOR = new SafeParcelCreator(11);
    public final String firstString;
    public final String secondString;

    public StringPairParcelable(String firstString, String secondString) {
        this.firstString = firstString;
        this.secondString = secondString;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The value returned here has to be handed to endObjectHeader to close the object.
        int header = CollectionsUtils.beginObjectHeader(parcel, 20293);
        // Ids 1 and 2 tag the strings in the written form; renumbering them changes that form.
        CollectionsUtils.writeString(parcel, 1, this.firstString);
        CollectionsUtils.writeString(parcel, 2, this.secondString);
        CollectionsUtils.endObjectHeader(parcel, header);
    }
}
