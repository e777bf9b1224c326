/*
 * Carries two strings across a Parcel in the SafeParcel format, and CREATOR rebuilds it from the
 * tagged fields.
 */
package app.identifier;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import safeparcels.SafeParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPairParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringPairParcelable> CREATOR = new SafeParcelCreator(11);
    public final String firstString;
    public final String secondString;

    public StringPairParcelable(String firstString, String secondString) {
        this.firstString = firstString;
        this.secondString = secondString;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The value returned here has to be handed to finishObjectHeader to close the object.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 and 2 identify each string to the reader, so swapping them swaps the values on the
        // other side. Passing false means a null string is left out instead of written as an
        // explicit null.
        SafeParcelWriter.writeString(parcel, 1, this.firstString, false);
        SafeParcelWriter.writeString(parcel, 2, this.secondString, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
