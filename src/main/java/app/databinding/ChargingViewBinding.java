/*
 * Gathers the views of the charging animation screen into one object. It holds the root, the two
 * clocks, the camera and torch icons, and a media block with art, titles, seek bar and transport
 * buttons. It also holds a speedometer, the percent and fast-charging texts, and three value and
 * label rows. The constructor stores each argument in the field of the same name, and getRoot
 * returns the root layout, so the screen's code reads every view through a field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilanix.batterymeter.views.Speedometer;

/**
 * View binding of layout activity_battery_charging_animation, written by hand. The activity looks
 * the views up and passes them in this order.
 */
public final class ChargingViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView albumArt;
    public final TextView artist;
    /**
     * dateClock and timeClock are both TextClock, so only their order in the constructor tells
     * them apart.
     */
    public final TextClock dateClock;
    public final ImageView cameraIcon;
    public final ImageView torchIcon;
    public final LinearLayout bottomPercent;
    /**
     * These are the three row containers; their texts are held separately in the itemOneValue to
     * itemThreeLabel fields further down.
     */
    public final LinearLayout itemOne;
    public final LinearLayout itemTwo;
    public final LinearLayout itemThree;
    public final LinearLayout mediaBlock;
    public final LinearLayout mediaInfo;
    public final LinearLayout moreDetails;
    public final LinearLayout moreInfo;
    public final LinearLayout notification;
    public final AppCompatSeekBar musicProgress;
    /**
     * nextButton, playPauseButton and prevButton are ImageViews like albumArt, cameraIcon and
     * torchIcon, so a swap among these six compiles without error.
     */
    public final ImageView nextButton;
    public final ImageView playPauseButton;
    public final ImageView prevButton;
    public final TextView songTitle;
    /**
     * Speedometer is this app's own view class, so the argument must be that type or a subclass of
     * it.
     */
    public final Speedometer speedometer;
    public final TextClock timeClock;
    public final TextView percentText;
    public final TextView fastCharging;
    public final TextView itemOneValue;
    public final TextView itemOneLabel;
    public final TextView itemTwoValue;
    public final TextView itemTwoLabel;
    public final TextView itemThreeValue;
    public final TextView itemThreeLabel;

    /**
     * There are thirty parameters, many of the same type, bound by position only. A swapped pair
     * of TextViews or LinearLayouts still compiles but binds the wrong views to the fields.
     */
    public ChargingViewBinding(
            ConstraintLayout root, ImageView albumArt, TextView artist, TextClock dateClock,
            ImageView cameraIcon, ImageView torchIcon, LinearLayout bottomPercent,
            LinearLayout itemOne, LinearLayout itemTwo, LinearLayout itemThree,
            LinearLayout mediaBlock, LinearLayout mediaInfo, LinearLayout moreDetails,
            LinearLayout moreInfo, LinearLayout notification, AppCompatSeekBar musicProgress,
            ImageView nextButton, ImageView playPauseButton, ImageView prevButton,
            TextView songTitle, Speedometer speedometer, TextClock timeClock, TextView percentText,
            TextView fastCharging, TextView itemOneValue, TextView itemOneLabel,
            TextView itemTwoValue, TextView itemTwoLabel, TextView itemThreeValue,
            TextView itemThreeLabel) {
        this.root = root;
        this.albumArt = albumArt;
        this.artist = artist;
        this.dateClock = dateClock;
        this.cameraIcon = cameraIcon;
        this.torchIcon = torchIcon;
        this.bottomPercent = bottomPercent;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.mediaBlock = mediaBlock;
        this.mediaInfo = mediaInfo;
        this.moreDetails = moreDetails;
        this.moreInfo = moreInfo;
        this.notification = notification;
        this.musicProgress = musicProgress;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.prevButton = prevButton;
        this.songTitle = songTitle;
        this.speedometer = speedometer;
        this.timeClock = timeClock;
        this.percentText = percentText;
        this.fastCharging = fastCharging;
        this.itemOneValue = itemOneValue;
        this.itemOneLabel = itemOneLabel;
        this.itemTwoValue = itemTwoValue;
        this.itemTwoLabel = itemTwoLabel;
        this.itemThreeValue = itemThreeValue;
        this.itemThreeLabel = itemThreeLabel;
    }

    /**
     * Returns the same object as root. The covariant return type lets callers use ConstraintLayout
     * methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
