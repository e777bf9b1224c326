package base;

import android.os.Parcelable;

/** Stand-in for Play services' AbstractSafeParcelable. */
public abstract class BaseSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
