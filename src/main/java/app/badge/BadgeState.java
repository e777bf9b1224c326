/*
 * Holds a badge's display settings and writes them into a Parcel so the shared CREATOR can rebuild
 * them. Most fields are boxed, so null can stand for a setting that is not set. The no-argument
 * constructor seeds a few defaults, while the int constructor leaves every field at zero, false or
 * null. writeToParcel fixes the order in which the values go out, and that order is the format the
 * reader must follow.
 */
package app.badge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import statecreators.StateCreator;

public final class BadgeState implements Parcelable {
    /**
     * The creator reads values back in exactly the order writeToParcel writes them, so the two
     * must change together.
     */
    public static final Parcelable.Creator<BadgeState> CREATOR = new StateCreator(10);
    public int alpha;
    public Boolean autoRotate;
    public int badgeLevel;
    public Integer foregroundColor;
    public Integer gravity;
    public Integer horizontalOffset;
    public int count;
    public Integer maxCharacterCount;
    public Integer number;
    public Integer bottomOffset;
    public Integer maxNumber;
    public Integer minNumber;
    public Integer leftOffset;
    public Integer paddingStart;
    public Integer paddingBottom;
    public Integer paddingEnd;
    public Integer paddingTop;
    public Integer rightOffset;
    public String text;
    public Integer topOffset;
    public Integer verticalOffset;
    public Integer backgroundColor;
    public int heightDp;
    public int widthDp;
    public int textWidthDp;
    public Boolean visible;
    public Locale locale;
    public int styleId;
    public CharSequence contentDescription;
    public CharSequence contentDescriptionPlural;

    /**
     * Alpha starts at 255, the top of its 0 to 255 range. The three size fields start at -2 and
     * visible starts true, and every other field stays null or zero.
     */
    public BadgeState() {
        alpha = 255;
        widthDp = -2;
        heightDp = -2;
        textWidthDp = -2;
        visible = Boolean.TRUE;
    }

    // Leaves every field at its type's default value.
    public BadgeState(int i) {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This sequence is the wire format: adding, removing or reordering one write shifts every
        // later read. Boxed fields go through writeSerializable so that a null survives the round
        // trip, which writeInt cannot carry.
        parcel.writeInt(this.styleId);
        parcel.writeSerializable(this.foregroundColor);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.gravity);
        parcel.writeSerializable(this.horizontalOffset);
        parcel.writeSerializable(this.verticalOffset);
        parcel.writeSerializable(this.maxCharacterCount);
        parcel.writeSerializable(this.number);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.text);
        parcel.writeInt(this.widthDp);
        parcel.writeInt(this.heightDp);
        parcel.writeInt(this.textWidthDp);
        CharSequence charSequence = this.contentDescription;
        // Both content descriptions are flattened to plain Strings, so any styling on a
        // CharSequence is lost. A null is written as a null string.
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        CharSequence charSequence2 = this.contentDescriptionPlural;
        parcel.writeString(charSequence2 != null ? charSequence2.toString() : null);
        parcel.writeInt(this.badgeLevel);
        parcel.writeSerializable(this.maxNumber);
        parcel.writeSerializable(this.minNumber);
        parcel.writeSerializable(this.leftOffset);
        parcel.writeSerializable(this.topOffset);
        parcel.writeSerializable(this.rightOffset);
        parcel.writeSerializable(this.bottomOffset);
        parcel.writeSerializable(this.paddingStart);
        parcel.writeSerializable(this.paddingBottom);
        parcel.writeSerializable(this.paddingEnd);
        parcel.writeSerializable(this.paddingTop);
        parcel.writeSerializable(this.visible);
        // Locale is Serializable, so it travels the same way as the boxed fields, and null stays
        // null.
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.autoRotate);
    }
}
