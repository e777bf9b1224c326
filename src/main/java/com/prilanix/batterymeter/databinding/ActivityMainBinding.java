/*
 * Binds layout activity_main to typed fields. inflate inflates it with no parent, and bind looks
 * up each view by id once. The fields then give direct access to the toolbar, tab pager, dial,
 * clocks, buttons, background, ad container and rating card. findViewById returns null for an id
 * the layout lacks, so such a field is null instead of the binding failing.
 */
package com.prilanix.batterymeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.views.Speedometer;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * View binding of layout activity_main, written by hand (nothing generates bindings here).
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The inflated layout's top view, returned by getRoot.
     */
    private final View rootView;
    public final MaterialToolbar materialToolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final Speedometer speedometer;
    /**
     * timeTv and dateTv are TextClock views, so they keep their own text up to date once given a
     * format.
     */
    public final TextClock timeTv;
    public final TextClock dateTv;
    public final MaterialButton unlockBtn;
    public final MaterialButton swMain;
    public final TextView btnPreview;
    public final ImageView bgImage;
    /**
     * A FrameLayout, so an ad view can be added into it at run time.
     */
    public final FrameLayout flAdContainer;
    /**
     * enjoyingCard through noBtn make up the rating card: its text, hint, arrow, star bar and two
     * answer buttons.
     */
    public final MaterialCardView enjoyingCard;
    public final TextView enjoyingTv;
    public final TextView tvSubtitle;
    public final TextView tvRatingHint;
    public final ImageView ivArrow;
    public final ScaleRatingBar ratingBar;
    public final MaterialButton yesBtn;
    public final MaterialButton noBtn;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup runs once here, so later access costs nothing; a missing id gives null, not
        // an exception.
        this.materialToolbar = rootView.findViewById(R.id.materialToolbar);
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.speedometer = rootView.findViewById(R.id.speedometer);
        this.timeTv = rootView.findViewById(R.id.timeTv);
        this.dateTv = rootView.findViewById(R.id.dateTv);
        this.unlockBtn = rootView.findViewById(R.id.unlockBtn);
        this.swMain = rootView.findViewById(R.id.swMain);
        this.btnPreview = rootView.findViewById(R.id.btnPreview);
        this.bgImage = rootView.findViewById(R.id.bgImage);
        this.flAdContainer = rootView.findViewById(R.id.flAdContainer);
        this.enjoyingCard = rootView.findViewById(R.id.enjoyingCard);
        this.enjoyingTv = rootView.findViewById(R.id.enjoyingTv);
        this.tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
        this.tvRatingHint = rootView.findViewById(R.id.tvRatingHint);
        this.ivArrow = rootView.findViewById(R.id.ivArrow);
        this.ratingBar = rootView.findViewById(R.id.ratingBar);
        this.yesBtn = rootView.findViewById(R.id.yesBtn);
        this.noBtn = rootView.findViewById(R.id.noBtn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not applied
        // against any parent.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        // rootView is not checked to be the activity_main layout; any view is accepted, and the
        // ids it lacks leave null fields.
        return new ActivityMainBinding(rootView);
    }
}
