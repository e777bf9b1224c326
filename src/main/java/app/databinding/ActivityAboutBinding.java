/*
 * Holds the about screen's root layout and its eleven child views as final fields, so callers
 * reach each row through a field instead of repeated lookups. The constructor only stores its
 * arguments, and getRoot returns the root layout.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_about, written by hand. AboutActivity looks the views up and
 * passes them in this order.
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * getRoot returns this field, so it must be the top view of the layout.
     */
    public final LinearLayout root;
    public final LinearLayout developerPage;
    public final LinearLayout followUsLayout;
    public final LinearLayout licenses;
    public final LinearLayout llPlayback;
    public final LinearLayout llTelegram;
    public final LinearLayout llWhatsapp;
    public final LinearLayout nightLightLayout;
    public final LinearLayout privacyPolicy;
    public final LinearLayout rateOnGooglePlay;
    public final LinearLayout reportBugs;
    /**
     * The only field that is not a LinearLayout.
     */
    public final TextView versionTv;

    /**
     * Arguments are bound by position only, and ten of them share the LinearLayout type. Passing
     * two of them in swapped order still compiles but puts the wrong row in a field.
     */
    public ActivityAboutBinding(LinearLayout root, LinearLayout developerPage, LinearLayout followUsLayout,
            LinearLayout licenses, LinearLayout llPlayback, LinearLayout llTelegram, LinearLayout llWhatsapp,
            LinearLayout nightLightLayout, LinearLayout privacyPolicy, LinearLayout rateOnGooglePlay,
            LinearLayout reportBugs, TextView versionTv) {
        this.root = root;
        this.developerPage = developerPage;
        this.followUsLayout = followUsLayout;
        this.licenses = licenses;
        this.llPlayback = llPlayback;
        this.llTelegram = llTelegram;
        this.llWhatsapp = llWhatsapp;
        this.nightLightLayout = nightLightLayout;
        this.privacyPolicy = privacyPolicy;
        this.rateOnGooglePlay = rateOnGooglePlay;
        this.reportBugs = reportBugs;
        this.versionTv = versionTv;
    }

    /**
     * The covariant return type lets callers use the root as a LinearLayout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
