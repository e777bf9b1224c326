/*
 * Bundles a package name with its icon Bitmap, and both are required, so it can be parcelled and
 * compared by value. The write order is name then icon, the reverse of AppInfo, and CREATOR must
 * read it the same way.
 */
package app.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationData implements Parcelable {
    public static final Parcelable.Creator<NotificationData> CREATOR = new ParcelCreator(20);
    public final Bitmap icon;
    public final String packageName;

    public NotificationData(String packageName, Bitmap icon) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // Rejecting nulls here is what lets hashCode call both fields' hashCode without null
        // checks.
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.packageName = packageName;
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The string is written before the bitmap. Reading the bitmap first would misalign the
        // Parcel.
        out.writeString(this.packageName);
        out.writeParcelable(this.icon, flags);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationData)) return false;
        NotificationData other = (NotificationData) o;
        if (!Intrinsics.areEqual(this.packageName, other.packageName)) return false;
        // The icon comparison uses the Bitmap's own equals, so two notifications match only if
        // that call reports their icons equal.
        if (!Intrinsics.areEqual(this.icon, other.icon)) return false;
        return true;
    }

    public int hashCode() {
        // For example, a package hash of 10 and an icon hash of 4 give 10*31+4 = 314.
        return (this.packageName.hashCode() * 31) + this.icon.hashCode();
    }

    public String toString() {
        return "NotificationData(packageName=" + this.packageName + ", icon=" + this.icon + ")";
    }
}
