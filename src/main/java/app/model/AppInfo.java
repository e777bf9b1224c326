/*
 * Pairs a media session token with a package name, and neither may be null. The pair can be
 * parcelled, and value-based equals and hashCode let it work as a map or set key. writeToParcel
 * sends the token first and then the name, which is the order CREATOR has to read them back.
 */
package app.model;

import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo implements Parcelable {
    public static final Parcelable.Creator<AppInfo> CREATOR = new ParcelCreator(19);
    public final MediaSession.Token sessionToken;
    public final String packageName;

    /**
     * Both checks throw at once on null, so every later method may dereference the fields without
     * a guard.
     */
    public AppInfo(MediaSession.Token mediaSessionToken, String packageName) {
        Intrinsics.checkNotNullParameter(mediaSessionToken, "mediaSessionToken");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.sessionToken = mediaSessionToken;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The token goes through writeParcelable, so the reading side needs a ClassLoader that can
        // resolve MediaSession.Token.
        out.writeParcelable(this.sessionToken, flags);
        out.writeString(this.packageName);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppInfo)) return false;
        AppInfo other = (AppInfo) o;
        MediaSession.Token token = other.sessionToken;

        // areEqual is null-tolerant, but the constructor forbids nulls, so here it reduces to
        // plain equals on each field.
        if (!Intrinsics.areEqual(this.sessionToken, token))
            return false;
        if (!Intrinsics.areEqual(this.packageName, other.packageName)) return false;
        return true;
    }

    public int hashCode() {

        // Both fields are used, which matches equals. For example, a token hash of 2 and a name
        // hash of 5 give 2*31+5 = 67.
        return (this.sessionToken.hashCode() * 31) + this.packageName.hashCode();
    }

    public String toString() {
        return "AppInfo(mediaSessionToken=" + this.sessionToken + ", packageName=" + this.packageName + ")";
    }
}
