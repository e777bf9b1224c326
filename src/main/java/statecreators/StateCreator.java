/*
 * Rebuilds a BadgeState from a Parcel by reading its fields one after another. The order and read
 * method of each field must match how writeToParcel writes them. Primitives come through readInt
 * and readString, and nullable boxed values through readSerializable, so an unset Integer or
 * Boolean comes back as null.
 */
package statecreators;

import android.os.Parcel;
import android.os.Parcelable;

import app.badge.BadgeState;

import java.util.Locale;

/**
 * Parcelable creator of the badge state (kind 10): reads the fields in the order
 * BadgeState.writeToParcel writes them.
 */
public final class StateCreator implements Parcelable.Creator<BadgeState> {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public BadgeState createFromParcel(Parcel in) {
        // Starts from a fresh BadgeState and overwrites the fields read below.
        BadgeState s = new BadgeState(0);
        s.styleId = in.readInt();
        // A stored value of another type fails here with ClassCastException; a stored null stays
        // null.
        s.foregroundColor = (Integer) in.readSerializable();
        s.backgroundColor = (Integer) in.readSerializable();
        s.gravity = (Integer) in.readSerializable();
        s.horizontalOffset = (Integer) in.readSerializable();
        s.verticalOffset = (Integer) in.readSerializable();
        s.maxCharacterCount = (Integer) in.readSerializable();
        s.number = (Integer) in.readSerializable();
        s.alpha = in.readInt();
        s.text = in.readString();
        s.widthDp = in.readInt();
        s.heightDp = in.readInt();
        s.textWidthDp = in.readInt();
        s.contentDescription = in.readString();
        s.contentDescriptionPlural = in.readString();
        s.badgeLevel = in.readInt();
        s.maxNumber = (Integer) in.readSerializable();
        s.minNumber = (Integer) in.readSerializable();
        s.leftOffset = (Integer) in.readSerializable();
        s.topOffset = (Integer) in.readSerializable();
        s.rightOffset = (Integer) in.readSerializable();
        s.bottomOffset = (Integer) in.readSerializable();
        s.paddingStart = (Integer) in.readSerializable();
        s.paddingBottom = (Integer) in.readSerializable();
        s.paddingEnd = (Integer) in.readSerializable();
        s.paddingTop = (Integer) in.readSerializable();
        s.visible = (Boolean) in.readSerializable();
        s.locale = (Locale) in.readSerializable();
        s.autoRotate = (Boolean) in.readSerializable();
        return s;
    }

    @Override
    public BadgeState[] newArray(int size) {
        // Returns an array of nulls of the requested length, for Parcel's typed array reads.
        return new BadgeState[size];
    }
}
