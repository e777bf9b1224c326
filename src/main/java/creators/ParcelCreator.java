/*
 * Rebuilds the app's parcelled models from a Parcel, using the id given at construction to pick
 * both the model and the array type. createFromParcel and newArray branch on the same id, so one
 * instance serves one model throughout.
 */
package creators;

import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.AppInfo;
import app.model.NotificationData;
import app.model.TrackInfo;

/**
 * One Parcelable.Creator for the app's models, chosen by id: 19 AppInfo, 20 NotificationData,
 * 21 TrackInfo. Each reads the fields in the order its writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int id;

    public ParcelCreator(int id) {
        this.id = id;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (id) {
            case 19:
                return new AppInfo(in.readParcelable(MediaSession.Token.class.getClassLoader()), in.readString());
            case 20:
                return new NotificationData(in.readString(), in.readParcelable(Bitmap.class.getClassLoader()));
            default:
                // Any id other than 19 or 20 lands here, so an unexpected id reads a TrackInfo
                // (two strings, then a Bitmap) rather than failing.
                return new TrackInfo(in.readString(), in.readString(), in.readParcelable(Bitmap.class.getClassLoader()));
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (id) {
            case 19:
                return new AppInfo[size];
            case 20:
                return new NotificationData[size];
            default:
                return new TrackInfo[size];
        }
    }
}
