/*
 * Holds a track's title, artist and album art, and any of them may be null. The class is
 * Parcelable and compares by value. The write order is title, artist, art, and CREATOR has to
 * mirror it, while equals and hashCode both treat null as an ordinary value.
 */
package app.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class TrackInfo implements Parcelable {
    public static final Parcelable.Creator<TrackInfo> CREATOR = new ParcelCreator(21);
    public final Bitmap albumArt;
    public final String artist;
    public final String title;

    /**
     * Unlike the other models, there are no null checks here, so the other methods guard each
     * field themselves.
     */
    public TrackInfo(String title, String artist, Bitmap albumArt) {
        this.title = title;
        this.artist = artist;
        this.albumArt = albumArt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A null title or artist is written as a null string. A null albumArt goes through
        // writeParcelable as a null entry.
        out.writeString(this.title);
        out.writeString(this.artist);
        out.writeParcelable(this.albumArt, flags);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrackInfo)) return false;
        TrackInfo other = (TrackInfo) o;
        // areEqual treats two nulls as equal, so two tracks with no artist can still match.
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.artist, other.artist)) return false;
        if (!Intrinsics.areEqual(this.albumArt, other.albumArt)) return false;
        return true;
    }

    public int hashCode() {
        // A null field counts as 0. For example, a null title, an artist hash of 5 and no art give
        // (0*31+5)*31+0 = 155.
        int hashCode = (this.title == null ? 0 : this.title.hashCode()) * 31;
        return ((hashCode + (this.artist == null ? 0 : this.artist.hashCode())) * 31) + (this.albumArt != null ? this.albumArt.hashCode() : 0);

    }

    public String toString() {
        return "TrackInfo(title=" + this.title + ", artist=" + this.artist + ", albumArt=" + this.albumArt + ")";
    }
}
