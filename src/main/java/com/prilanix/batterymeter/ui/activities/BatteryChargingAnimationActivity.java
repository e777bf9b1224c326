/*
 * Runs a full-screen charging screen that shows the battery level on a Speedometer view, together
 * with a clock, three detail slots, notification icons, media controls, and torch and camera
 * shortcuts. onCreate binds the inflated layout into a ChargingViewBinding and sets up each
 * section from AppPrefs. onStart binds BatteryService and starts a jitter coroutine, and onStop
 * undoes both. The BatteryListener callbacks write battery, current, temperature, voltage,
 * playback, track and notification updates into viewBinding. User input and screen-on restore
 * window brightness and restart the dim timer (brightnessJob) and the hide timer (timeoutJob)
 * through scheduleBrightnessReset and refreshVisibility, while a change to any listed preference
 * key recreates the activity.
 */
package com.prilanix.batterymeter.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.battery.handlers.BatteryListener;
import app.battery.handlers.SharedState;
import app.databinding.ChargingViewBinding;
import app.helpers.AppUtils;
import app.helpers.BatteryMetric;
import app.helpers.ChargingTorchController;
import app.helpers.RoundedOutlineProvider;
import app.helpers.TorchStateCallback;
import app.model.AppInfo;
import app.model.NotificationData;
import app.model.SpeedometerData;
import app.model.SpeedometerStyle;
import app.model.TrackInfo;
import app.prefs.AppPrefs;
import app.ui.charging.ChargingControlClickListener;
import app.ui.charging.ChargingDialogClickListener;
import app.ui.charging.ChargingGestureListener;
import app.ui.charging.ChargingTextUpdater;
import app.ui.charging.ChargingTouchListener;
import app.ui.charging.DimBrightnessCoroutine;
import app.ui.charging.GestureTouchListener;
import app.ui.charging.HideChargingViewsCoroutine;
import app.ui.charging.JitterAnimationCoroutine;

import app.ui.charging.LongPressRunnable;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.services.BatteryService;
import com.prilanix.batterymeter.views.Speedometer;

import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.res.ResourcesCompat;

import kotlin.collections.CollectionsKt;

import androidx.preference.PreferenceManager;
import app.ui.charging.MediaSeekBarListener;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.collections.SetsKt;

import app.ui.charging.ChargingServiceConnection;

import androidx.viewbinding.ViewBindings;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import app.ui.charging.TorchControllerFactory;
import app.ui.charging.TorchIconUpdater;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.reporting.ErrorReporter;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Registered as the preference listener in onCreate and unregistered in onDestroy; as a
 * BatteryListener it is removed from the service in onStop, and the callbacks here check
 * viewBinding and batteryService for null before touching them.
 */
public final class BatteryChargingAnimationActivity extends AppCompatActivity implements BatteryListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Pending dim-timer coroutine. scheduleBrightnessReset cancels it before launching a
     * replacement, so only one dim countdown runs through this field at a time, and onDestroy
     * cancels it.
     */
    public Job brightnessJob;
    /**
     * Bound service instance. This class only ever sets it to null (in onStop), and each read here
     * checks for null because it stays null until it is assigned from outside this class.
     */
    public BatteryService batteryService;
    /**
     * True only between a successful bindService in onStart and the unbind in onStop. It guards
     * unbindService, which throws if the connection is not bound.
     */
    public boolean serviceBound;
    /**
     * Jitter coroutine launched in onStart when its preference is on; onStop cancels it, and the
     * next onStart launches a new one into this field.
     */
    public Job jitterJob;
    public int jitterOffsetY;
    public int jitterOffsetX;
    public boolean longPressed;
    public ChargingViewBinding viewBinding;
    /**
     * Voltage in volts stored by onIntentReceived, for example 4.2 when the normalized reading is
     * 4200.
     */
    public double lastVoltage;
    /**
     * Latest percent from onBatteryChanged on a 0 to 100 scale; that method compares it with 100
     * and multiplies it by 100 for the 10000-step speedometer.
     */
    public float chargePercent;
    /**
     * Current compared in onBatteryChanged: a value above 1500 selects the fast-charging label,
     * and zero or less with isCharging false selects discharging. This class reads it but does not
     * write it.
     */
    public int chargeCurrent;
    /**
     * Pending hide-views coroutine; refreshVisibility cancels it before starting a new one
     * whenever the timeout preference is an integer other than -1.
     */
    public Job timeoutJob;

    /**
     * Created on the first getValue. onCreate calls it only when the torch option is on, and
     * onDestroy reaches it only when torchCallback was registered, so with the option off neither
     * the controller nor its camera manager is ever created.
     */
    public final Lazy torchController = LazyKt.lazy(new TorchControllerFactory(this));
    /**
     * The torch callback registered in onCreate, unregistered in onDestroy.
     */
    public TorchStateCallback torchCallback;

    public final long longPressDelayMs = 200L;

    public final LongPressRunnable longPressRunnable = new LongPressRunnable(this);

    /**
     * A single connection instance is passed to bindService in onStart and to unbindService in
     * onStop; unbinding needs the same object that was bound.
     */
    public final ChargingServiceConnection serviceConnection = new ChargingServiceConnection(this);

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Launches the app picked for quick launch, or tells the user why it can't be opened.
    public static final void launchPackage(BatteryChargingAnimationActivity activity) {
        // The target comes from the shared activeSession. When that session or its packageName is
        // null, the method returns without showing any message.
        AppInfo appInfo = SharedState.getInstance().activeSession;
        if (appInfo != null) {
            String packageName = appInfo.packageName;
            if (packageName != null) {
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    Intent launchIntent;
                    if (packageManager != null) {
                        // getLaunchIntentForPackage returns null for a package that has no
                        // launcher entry or is not installed, which leads to the not-found toast
                        // instead of a start.
                        launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                    } else {
                        launchIntent = null;
                    }
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.app_not_found_or_cannot_be_opened), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.failed_to_open_app, e.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root only joins the window through setContentView after
        // the binding is built.
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_battery_charging_animation, null, false);
        // i is set before each required lookup, so the exception thrown at the end names the first
        // required view that was not found.
        int i = R.id.album_art;
        // Each required view follows the same pattern: set i, look the view up, and go one level
        // deeper only when it is found.
        ImageView albumArt = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.album_art);
        if (albumArt != null) {
            i = R.id.artist_name;
            TextView artistName = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.artist_name);
            if (artistName != null) {
                i = R.id.dateTv;
                TextClock dateTv = (TextClock) ViewBindings.findChildViewById(viewInflate, R.id.dateTv);
                if (dateTv != null) {
                    i = R.id.iv_camera;
                    ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_camera);
                    if (ivCamera != null) {
                        i = R.id.iv_torch;
                        ImageView ivTorch = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_torch);
                        if (ivTorch != null) {
                            // Lookups like this one, with no i update and no null check, are
                            // optional; a layout without these containers still binds.
                            LinearLayout bottomDetailsContainer = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_bottom_details_container);
                            i = R.id.ll_bottom_percent;
                            LinearLayout llBottomPercent = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_bottom_percent);
                            if (llBottomPercent != null) {
                                LinearLayout clockDateContainer = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_clock_date_container);
                                i = R.id.ll_item_1;
                                LinearLayout llItem1 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_item_1);
                                if (llItem1 != null) {
                                    i = R.id.ll_item_2;
                                    LinearLayout llItem2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_item_2);
                                    if (llItem2 != null) {
                                        i = R.id.ll_item_3;
                                        LinearLayout llItem3 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_item_3);
                                        if (llItem3 != null) {
                                            i = R.id.ll_media_block;
                                            LinearLayout llMediaBlock = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_media_block);
                                            if (llMediaBlock != null) {
                                                i = R.id.ll_media_info;
                                                LinearLayout llMediaInfo = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_media_info);
                                                if (llMediaInfo != null) {
                                                    LinearLayout midContainer = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_mid_container);
                                                    i = R.id.ll_more_details;
                                                    LinearLayout llMoreDetails = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_more_details);
                                                    if (llMoreDetails != null) {
                                                        i = R.id.ll_more_info;
                                                        LinearLayout llMoreInfo = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_more_info);
                                                        if (llMoreInfo != null) {
                                                            i = R.id.ll_notification;
                                                            LinearLayout notification = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_notification);
                                                            if (notification != null) {
                                                                i = R.id.music_progress;
                                                                AppCompatSeekBar musicProgress = (AppCompatSeekBar) ViewBindings.findChildViewById(viewInflate, R.id.music_progress);
                                                                if (musicProgress != null) {
                                                                    i = R.id.nextButton;
                                                                    ImageView nextButton = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.nextButton);
                                                                    if (nextButton != null) {
                                                                        i = R.id.playPauseButton;
                                                                        ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.playPauseButton);
                                                                        if (playPauseButton != null) {
                                                                            i = R.id.prevButton;
                                                                            ImageView prevButton = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.prevButton);
                                                                            if (prevButton != null) {
                                                                                // The root view must be a ConstraintLayout; any
                                                                                // other root type makes this cast throw.
                                                                                ConstraintLayout rootLayout = (ConstraintLayout) viewInflate;
                                                                                i = R.id.song_title;
                                                                                TextView songTitle = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.song_title);
                                                                                if (songTitle != null) {
                                                                                    i = R.id.speedometer;
                                                                                    Speedometer speedometer = (Speedometer) ViewBindings.findChildViewById(viewInflate, R.id.speedometer);
                                                                                    if (speedometer != null) {
                                                                                        i = R.id.timeTv;
                                                                                        TextClock timeTv = (TextClock) ViewBindings.findChildViewById(viewInflate, R.id.timeTv);
                                                                                        if (timeTv != null) {
                                                                                            i = R.id.tvBatteryPerCenter;
                                                                                            TextView tvBatteryPerCenter = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvBatteryPerCenter);
                                                                                            if (tvBatteryPerCenter != null) {
                                                                                                i = R.id.tvFastCharging;
                                                                                                TextView fastCharging = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvFastCharging);
                                                                                                if (fastCharging != null) {
                                                                                                    i = R.id.tv_item_1;
                                                                                                    TextView itemOneValue = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_item_1);
                                                                                                    if (itemOneValue != null) {
                                                                                                        i = R.id.tv_item_1_label;
                                                                                                        TextView itemOneLabel = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_item_1_label);
                                                                                                        if (itemOneLabel != null) {
                                                                                                            i = R.id.tv_item_2;
                                                                                                            TextView itemTwoValue = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_item_2);
                                                                                                            if (itemTwoValue != null) {
                                                                                                                i = R.id.tv_item_2_label;
                                                                                                                TextView itemTwoLabel = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_item_2_label);
                                                                                                                if (itemTwoLabel != null) {
                                                                                                                    i = R.id.tv_item_3;
                                                                                                                    TextView itemThreeValue = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_item_3);
                                                                                                                    if (itemThreeValue != null) {
                                                                                                                        i = R.id.tv_item_3_label;
                                                                                                                        TextView itemThreeLabel = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_item_3_label);
                                                                                                                        if (itemThreeLabel != null) {
                                                                                                                            Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(viewInflate, R.id.verticalGuideline);
                                                                                                                            // Arguments must follow the ChargingViewBinding
                                                                                                                            // constructor order; swapping two views of the same
                                                                                                                            // type would still compile and bind them to the
                                                                                                                            // wrong fields.
                                                                                                                            this.viewBinding = new ChargingViewBinding(rootLayout, albumArt, artistName, dateTv, ivCamera, ivTorch, llBottomPercent, llItem1, llItem2, llItem3, llMediaBlock, llMediaInfo, llMoreDetails, llMoreInfo, notification, musicProgress, nextButton, playPauseButton, prevButton, songTitle, speedometer, timeTv, tvBatteryPerCenter, fastCharging, itemOneValue, itemOneLabel, itemTwoValue, itemTwoLabel, itemThreeValue, itemThreeLabel);
                                                                                                                            // The integer picks which action the shared
                                                                                                                            // ChargingControlClickListener performs: 2, 3 and 4
                                                                                                                            // here, 5 for the more-info row, and 0 and 1 for the
                                                                                                                            // media info and album art in updateMediaInfo.
                                                                                                                            playPauseButton.setOnClickListener(new ChargingControlClickListener(this, 2));
                                                                                                                            prevButton.setOnClickListener(new ChargingControlClickListener(this, 3));
                                                                                                                            nextButton.setOnClickListener(new ChargingControlClickListener(this, 4));
                                                                                                                            // AppPrefs.mPref is shared static state read
                                                                                                                            // throughout this class. It is filled here from the
                                                                                                                            // application context before the first read below,
                                                                                                                            // which would otherwise throw a
                                                                                                                            // NullPointerException.
                                                                                                                            if (AppPrefs.mPref == null) {
                                                                                                                                AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                                                                                                            }
                                                                                                                            // The matching unregister is in onDestroy; until
                                                                                                                            // then every preference change reaches
                                                                                                                            // onSharedPreferenceChanged.
                                                                                                                            PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
                                                                                                                            Window window = getWindow();
                                                                                                                            View decorView = getWindow().getDecorView();
                                                                                                                            // Hides both the status and navigation bars; with
                                                                                                                            // the transient behaviour, a swipe shows them
                                                                                                                            // briefly over the content and they hide again.
                                                                                                                            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, decorView);
                                                                                                                            insetsController.hide(WindowInsetsCompat.Type.systemBars());
                                                                                                                            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                                                                                                                            setContentView(viewBinding != null ? viewBinding.root : null);
                                                                                                                            if (viewBinding != null) {
                                                                                                                                // The three detail slots get the same 8dp corner
                                                                                                                                // radius, 2dp stroke width and stroke color.
                                                                                                                                float cornerRadius = getResources().getDimension(R.dimen.space_8dp);
                                                                                                                                int strokeColor = ContextCompat.getColor(this, R.color.speedometer_primary_10);
                                                                                                                                float strokeWidth = getResources().getDimension(R.dimen.space_2dp);
                                                                                                                                AppUtils.setStrokedBackground(viewBinding.itemOne, 0, cornerRadius, strokeColor, strokeWidth);
                                                                                                                                AppUtils.setStrokedBackground(viewBinding.itemTwo, 0, cornerRadius, strokeColor, strokeWidth);
                                                                                                                                AppUtils.setStrokedBackground(viewBinding.itemThree, 0, cornerRadius, strokeColor, strokeWidth);
                                                                                                                                TextClock timeClock = viewBinding.timeClock;
                                                                                                                                // getFontIndex selects an entry of
                                                                                                                                // AppUtils.fontOptions, and that entry's resource id
                                                                                                                                // is loaded as the clock typeface.
                                                                                                                                timeClock.setTypeface(ResourcesCompat.getFont(timeClock.getContext(), ((SpeedometerData) AppUtils.fontOptions.get(AppPrefs.getFontIndex())).getResId()));
                                                                                                                                String timeFormat = AppPrefs.getClockFormat();
                                                                                                                                TextClock dateClock = viewBinding.dateClock;
                                                                                                                                // The same pattern goes into both the 12-hour and
                                                                                                                                // 24-hour formats, so the device's 24-hour setting
                                                                                                                                // does not change what the date clock shows.
                                                                                                                                dateClock.setFormat12Hour(timeFormat);
                                                                                                                                dateClock.setFormat24Hour(AppPrefs.getClockFormat());
                                                                                                                                Speedometer colouredSpeedometer = viewBinding != null ? viewBinding.speedometer : null;
                                                                                                                                if (colouredSpeedometer != null) {
                                                                                                                                    // The fill color is looked up the same way, with
                                                                                                                                    // getColorIndex as the index into
                                                                                                                                    // AppUtils.colorOptions.
                                                                                                                                    colouredSpeedometer.setFillColor(ContextCompat.getColor(this, ((SpeedometerData) AppUtils.colorOptions.get(AppPrefs.getColorIndex())).getResId()));
                                                                                                                                }
                                                                                                                                if (viewBinding != null) {
                                                                                                                                    Speedometer borderedSpeedometer = viewBinding.speedometer;
                                                                                                                                    if (borderedSpeedometer != null) {
                                                                                                                                        // Border visibility comes from a boolean preference.
                                                                                                                                        // Like every boolean preference read in this class,
                                                                                                                                        // it defaults to true when unset.
                                                                                                                                        borderedSpeedometer.setBorderVisibility(AppPrefs.mPref.getBoolean("gjlskgj43lgj43lkgjlskj4", true));
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                if (viewBinding != null) {
                                                                                                                                    View albumArtView = viewBinding.albumArt;
                                                                                                                                    if (albumArtView != null) {
                                                                                                                                        float artCornerRadius = getResources().getDimension(R.dimen.space_4dp);
                                                                                                                                        // Clips the album art to a rounded 4dp outline, so
                                                                                                                                        // the bitmap's corners are cut off as well as the
                                                                                                                                        // background's.
                                                                                                                                        albumArtView.setOutlineProvider(new RoundedOutlineProvider(artCornerRadius));
                                                                                                                                        albumArtView.setClipToOutline(true);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                View mediaBlockView = viewBinding != null ? viewBinding.mediaBlock : null;
                                                                                                                                if (mediaBlockView != null) {
                                                                                                                                    // The media block starts hidden; updateMediaInfo and
                                                                                                                                    // refreshVisibility show it only when media is
                                                                                                                                    // enabled and a track is known.
                                                                                                                                    mediaBlockView.setVisibility(View.GONE);
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Starts the first dim countdown; later user
                                                                                                                            // interaction or screen-on restarts it.
                                                                                                                            scheduleBrightnessReset();
                                                                                                                            int moreDetailsVisibility = AppPrefs.mPref.getBoolean("gewedsjlskgj43lgajl4k3j324kl34", true) ? View.VISIBLE : View.GONE;
                                                                                                                            View moreDetailsView = viewBinding != null ? viewBinding.moreDetails : null;
                                                                                                                            if (moreDetailsView != null) {
                                                                                                                                moreDetailsView.setVisibility(moreDetailsVisibility);
                                                                                                                            }
                                                                                                                            // The notification row follows
                                                                                                                            // AppPrefs.isNotificationEnabled; refreshVisibility
                                                                                                                            // applies the same rule again later.
                                                                                                                            if (AppPrefs.isNotificationEnabled()) {
                                                                                                                                View notificationView = viewBinding != null ? viewBinding.notification : null;
                                                                                                                                if (notificationView != null) {
                                                                                                                                    notificationView.setVisibility(View.VISIBLE);
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                View notificationView = viewBinding != null ? viewBinding.notification : null;
                                                                                                                                if (notificationView != null) {
                                                                                                                                    notificationView.setVisibility(View.GONE);
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Gestures are detected only when this preference is
                                                                                                                            // on; with it off, the root gets no touch listener
                                                                                                                            // and no gesture handling.
                                                                                                                            if (AppPrefs.mPref.getBoolean("j6l45kjh324g234", true)) {
                                                                                                                                GestureDetector gestureDetector = new GestureDetector(this, new ChargingGestureListener(this));
                                                                                                                                if (viewBinding != null) {
                                                                                                                                    View root = viewBinding.root;
                                                                                                                                    if (root != null) {
                                                                                                                                        root.setOnTouchListener(new GestureTouchListener(0, gestureDetector));
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                            if (viewBinding != null) {
                                                                                                                                View moreInfo = viewBinding.moreInfo;
                                                                                                                                moreInfo.setVisibility(AppPrefs.mPref.getBoolean("5j3k45j3k4l2klkjl32", true) ? View.VISIBLE : View.GONE);
                                                                                                                                // Code 5 routes a tap on the more-info row to its
                                                                                                                                // action in ChargingControlClickListener.
                                                                                                                                moreInfo.setOnClickListener(new ChargingControlClickListener(this, 5));
                                                                                                                            }
                                                                                                                            // Re-applies section visibility and brightness, and
                                                                                                                            // starts the hide timer when one is configured; the
                                                                                                                            // same call runs on each user interaction and on
                                                                                                                            // screen-on.
                                                                                                                            refreshVisibility();
                                                                                                                            if (viewBinding != null) {
                                                                                                                                SpeedometerStyle speedometerStyle = AppPrefs.getSpeedometerStyle();
                                                                                                                                Speedometer styledSpeedometer = viewBinding.speedometer;
                                                                                                                                // The style is matched by ordinal, so these cases
                                                                                                                                // depend on the declaration order of
                                                                                                                                // SpeedometerStyle. Ordinals 0 and 3, 1 and 4, and 2
                                                                                                                                // and 5 share geometry, and any other ordinal keeps
                                                                                                                                // the view's own defaults. For example, ordinal 4 in
                                                                                                                                // the compact layout gives a full circle with a 20dp
                                                                                                                                // border and bar and 44dp and 14dp text.
                                                                                                                                switch (speedometerStyle.ordinal()) {
                                                                                                                                    case 0:
                                                                                                                                    case 3:
                                                                                                                                        styledSpeedometer.setFullCircle(false);
                                                                                                                                        styledSpeedometer.setBorderSize(AppUtils.dpToPxFloat(8));
                                                                                                                                        styledSpeedometer.setProgressBarThickness(AppUtils.dpToPxFloat(8));
                                                                                                                                        // In the compact layout the value text shrinks from
                                                                                                                                        // 56dp to 44dp and the metric text from 16dp to
                                                                                                                                        // 14dp.
                                                                                                                                        if (AppPrefs.isCompactLayout()) {
                                                                                                                                            styledSpeedometer.setPaintSpeedTextSize(AppUtils.dpToPxFloat(44));
                                                                                                                                            styledSpeedometer.setPaintMetricTextSize(AppUtils.dpToPxFloat(14));
                                                                                                                                            break;
                                                                                                                                        } else {
                                                                                                                                            styledSpeedometer.setPaintSpeedTextSize(AppUtils.dpToPxFloat(56));
                                                                                                                                            styledSpeedometer.setPaintMetricTextSize(AppUtils.dpToPxFloat(16));
                                                                                                                                            break;
                                                                                                                                        }
                                                                                                                                    case 1:
                                                                                                                                    case 4:
                                                                                                                                        styledSpeedometer.setFullCircle(true);
                                                                                                                                        styledSpeedometer.setBorderSize(AppUtils.dpToPxFloat(20));
                                                                                                                                        styledSpeedometer.setProgressBarThickness(AppUtils.dpToPxFloat(20));
                                                                                                                                        if (AppPrefs.isCompactLayout()) {
                                                                                                                                            styledSpeedometer.setPaintSpeedTextSize(AppUtils.dpToPxFloat(44));
                                                                                                                                            styledSpeedometer.setPaintMetricTextSize(AppUtils.dpToPxFloat(14));
                                                                                                                                            break;
                                                                                                                                        } else {
                                                                                                                                            // When not compact, the full-circle style uses 52dp
                                                                                                                                            // value text, smaller than the 56dp used by the
                                                                                                                                            // other two groups.
                                                                                                                                            styledSpeedometer.setPaintSpeedTextSize(AppUtils.dpToPxFloat(52));
                                                                                                                                            styledSpeedometer.setPaintMetricTextSize(AppUtils.dpToPxFloat(16));
                                                                                                                                            break;
                                                                                                                                        }
                                                                                                                                    case 2:
                                                                                                                                    case 5:
                                                                                                                                        styledSpeedometer.setFullCircle(false);
                                                                                                                                        styledSpeedometer.setBorderSize(AppUtils.dpToPxFloat(8));
                                                                                                                                        // This group pairs a thin 8dp border with a 20dp
                                                                                                                                        // progress bar; its compact value text is 42dp, the
                                                                                                                                        // smallest of the three groups.
                                                                                                                                        styledSpeedometer.setProgressBarThickness(AppUtils.dpToPxFloat(20));
                                                                                                                                        if (AppPrefs.isCompactLayout()) {
                                                                                                                                            styledSpeedometer.setPaintSpeedTextSize(AppUtils.dpToPxFloat(42));
                                                                                                                                            styledSpeedometer.setPaintMetricTextSize(AppUtils.dpToPxFloat(14));
                                                                                                                                            break;
                                                                                                                                        } else {
                                                                                                                                            styledSpeedometer.setPaintSpeedTextSize(AppUtils.dpToPxFloat(56));
                                                                                                                                            styledSpeedometer.setPaintMetricTextSize(AppUtils.dpToPxFloat(16));
                                                                                                                                            break;
                                                                                                                                        }
                                                                                                                                }
                                                                                                                                if (viewBinding != null) {
                                                                                                                                    Speedometer dashedSpeedometer = viewBinding.speedometer;
                                                                                                                                    if (dashedSpeedometer != null) {
                                                                                                                                        // The dashed border is chosen by constant rather
                                                                                                                                        // than by ordinal, and only three of the styles get
                                                                                                                                        // it.
                                                                                                                                        dashedSpeedometer.setDashedBorder(speedometerStyle == SpeedometerStyle.DASHED_DEFAULT || speedometerStyle == SpeedometerStyle.DASHED_IOS_LIKE || speedometerStyle == SpeedometerStyle.DASHED_THICK_PROGRESS);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Reports RESULT_OK with an empty intent to any
                                                                                                                            // caller that started this screen for a result.
                                                                                                                            setResult(RESULT_OK, new Intent());
                                                                                                                            BatteryService batteryService = this.batteryService;
                                                                                                                            // The service is bound only in onStart, so on a new
                                                                                                                            // instance this passes null. The media block then
                                                                                                                            // stays hidden until onTrackChanged delivers a
                                                                                                                            // track.
                                                                                                                            updateMediaInfo(batteryService != null ? batteryService.trackInfo : null);
                                                                                                                            // Torch icon visibility and the touch listener below
                                                                                                                            // read the same key, so the icon is interactive only
                                                                                                                            // when it is shown.
                                                                                                                            View torchIcon = viewBinding != null ? viewBinding.torchIcon : null;
                                                                                                                            if (torchIcon != null) {
                                                                                                                                torchIcon.setVisibility(AppPrefs.mPref.getBoolean("cccbbbsndsjdd", true) ? View.VISIBLE : View.GONE);
                                                                                                                            }
                                                                                                                            // With the option off, no callback is registered and
                                                                                                                            // torchCallback stays null, which onDestroy checks
                                                                                                                            // before unregistering.
                                                                                                                            if (AppPrefs.mPref.getBoolean("cccbbbsndsjdd", true)) {
                                                                                                                                if (viewBinding != null) {
                                                                                                                                    View torchIconView = viewBinding.torchIcon;
                                                                                                                                    if (torchIconView != null) {
                                                                                                                                        torchIconView.setOnTouchListener(new ChargingTouchListener(this, 0));
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                // Track the torch state so the icon follows changes made elsewhere
                                                                                                                                ChargingTorchController controller = (ChargingTorchController) torchController.getValue();
                                                                                                                                // The callback pairs the icon updater with the
                                                                                                                                // controller and is delivered on the controller's
                                                                                                                                // handler; the reference is kept so onDestroy can
                                                                                                                                // unregister the same object.
                                                                                                                                TorchIconUpdater torchStateListener = new TorchIconUpdater(this);
                                                                                                                                this.torchCallback = new TorchStateCallback(torchStateListener, controller);
                                                                                                                                ((CameraManager) controller.cameraManager.getValue()).registerTorchCallback(this.torchCallback, controller.handler);
                                                                                                                            }
                                                                                                                            View cameraIcon = viewBinding != null ? viewBinding.cameraIcon : null;
                                                                                                                            if (cameraIcon != null) {
                                                                                                                                // The camera icon follows the torch's pattern: one
                                                                                                                                // key decides both visibility and the touch
                                                                                                                                // listener, which uses ChargingTouchListener code 1
                                                                                                                                // instead of 0.
                                                                                                                                cameraIcon.setVisibility(AppPrefs.mPref.getBoolean("hhhfhdhghhdd", true) ? View.VISIBLE : View.GONE);
                                                                                                                            }
                                                                                                                            if (AppPrefs.mPref.getBoolean("hhhfhdhghhdd", true)) {
                                                                                                                                if (viewBinding != null) {
                                                                                                                                    View cameraIconView = viewBinding.cameraIcon;
                                                                                                                                    if (cameraIconView != null) {
                                                                                                                                        cameraIconView.setOnTouchListener(new ChargingTouchListener(this, 1));
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // The only normal exit, reached only after every
                                                                                                                            // required view lookup succeeded.
                                                                                                                            return;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // serviceBound becomes true only when the bind succeeds, so onStop never unbinds a
            // connection that was not made.
            if (bindService(new Intent(this, BatteryService.class), this.serviceConnection, BIND_AUTO_CREATE)) {
                this.serviceBound = true;
            }
        } catch (Exception e) {
            // A failed bind is recorded with the error reporter and the start continues;
            // serviceBound stays false, so onStop skips unbinding.
            ErrorReporter.getInstance().recordException(e);
        }
        // The coroutine is kept in jitterJob so onStop can reach it. With the option off, no job is
        // launched here.
        if (AppPrefs.mPref.getBoolean("jfalkj34lk5j3l4j3", true)) {
            // Runs on the main dispatcher in the lifecycle scope, so the coroutine can touch views
            // and is also cancelled if the activity is destroyed.
            this.jitterJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new JitterAnimationCoroutine(this).run(scope, continuation));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            // Unbinds only a connection that onStart made, then clears the flag, so a second
            // onStop in a row does nothing here.
            if (this.serviceBound) {
                unbindService(this.serviceConnection);
                this.serviceBound = false;
                BatteryService batteryService = this.batteryService;
                if (batteryService != null) {
                    // Removes this activity as the service's callback before the reference is
                    // dropped; once the reference is null, the service can no longer be reached
                    // from this class.
                    batteryService.removeCallback(this);
                }
                this.batteryService = null;
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
        // The jitter job is cancelled even when the service was never bound.
        Job job = this.jitterJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed instance stops receiving
        // onSharedPreferenceChanged calls.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        // Checking torchCallback first avoids creating the lazy controller only to unregister
        // nothing when the torch option was off.
        if (this.torchCallback != null) {
            ((CameraManager) ((ChargingTorchController) torchController.getValue()).cameraManager.getValue()).unregisterTorchCallback(this.torchCallback);
        }
        // Cancels a pending dim so it does not act after the activity is gone.
        Job job = this.brightnessJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void onBackPressed() {
        // Besides the default back handling, this clears the service's isBound flag when a service
        // reference is held.
        super.onBackPressed();
        BatteryService batteryService = this.batteryService;
        if (batteryService != null) {
            batteryService.isBound = false;
        }
    }

    @Override
    public final void onUserLeaveHint() {
        // Called when the user leaves by their own action, such as pressing Home; the service flag
        // is cleared the same way as on back.
        super.onUserLeaveHint();
        BatteryService batteryService = this.batteryService;
        if (batteryService != null) {
            batteryService.isBound = false;
        }
    }

    @Override
    public final void onUserInteraction() {
        // Any touch or key input restores system brightness, restarts the dim countdown and
        // re-shows the sections, so the screen responds fully to the first input after a dim.
        super.onUserInteraction();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE returns the window to the system brightness after a dim.
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(attributes);
        scheduleBrightnessReset();
        refreshVisibility();
    }

    // Restarts the timer that dims the screen after the configured number of seconds.
    public final void scheduleBrightnessReset() {
        // Cancelling first means a new call restarts the countdown rather than adding a second
        // one, and a non-positive setting leaves no countdown running.
        Job job = this.brightnessJob;
        if (job != null) {
            job.cancel(null);
        }
        String level = AppPrefs.mPref.getString("brightness_level_pref", "-1");
        // When the text is no integer, the level counts as -1.
        Integer levelValue = StringsKt.toIntOrNull(level != null ? level : "-1");
        // The preference is in seconds. For example, "30" gives 30000 ms and starts a job, while
        // "-1" gives -1000 and "0" gives 0, so neither starts one. The product is an int, so
        // values above 2147483 seconds wrap: "2147484" becomes a negative number and starts no
        // job.
        int delay = (levelValue != null ? levelValue.intValue() : -1) * 1000;
        if (delay > 0) {
            // The dim coroutine receives the delay in milliseconds; the job lives in the lifecycle
            // scope and is kept in brightnessJob for the next cancel.
            this.brightnessJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DimBrightnessCoroutine(delay, this).run(continuation));
        }
    }

    /**
     * Re-applies each section's visibility from preferences, restores system brightness and
     * restarts the hide timer. While viewBinding is null no view changes, but the brightness reset
     * and the timer still run.
     */
    public final void refreshVisibility() {
        ChargingViewBinding binding = this.viewBinding;
        if (binding != null) {
            binding.notification.setVisibility(AppPrefs.isNotificationEnabled() ? View.VISIBLE : View.GONE);
            View llMediaBlock = binding.mediaBlock;
            boolean showMedia;
            if (AppPrefs.isMediaEnabled()) {
                BatteryService batteryService = this.batteryService;
                // The media block needs both the media option and a current track on the bound
                // service, so it stays hidden while no service is bound.
                showMedia = (batteryService != null ? batteryService.trackInfo : null) != null;
            } else {
                showMedia = false;
            }
            llMediaBlock.setVisibility(showMedia ? View.VISIBLE : View.GONE);
            View llMoreInfo = binding.moreInfo;
            llMoreInfo.setVisibility(AppPrefs.mPref.getBoolean("5j3k45j3k4l2klkjl32", true) ? View.VISIBLE : View.GONE);
            View llMoreDetails = binding.moreDetails;
            llMoreDetails.setVisibility(AppPrefs.mPref.getBoolean("gewedsjlskgj43lgajl4k3j324kl34", true) ? View.VISIBLE : View.GONE);
            // These four views are made visible unconditionally, undoing any earlier hiding of
            // them.
            binding.speedometer.setVisibility(View.VISIBLE);
            binding.dateClock.setVisibility(View.VISIBLE);
            binding.timeClock.setVisibility(View.VISIBLE);
            binding.bottomPercent.setVisibility(View.VISIBLE);
            View cameraIcon = binding.cameraIcon;
            cameraIcon.setVisibility(AppPrefs.mPref.getBoolean("hhhfhdhghhdd", true) ? View.VISIBLE : View.GONE);
            View torchIcon = binding.torchIcon;
            torchIcon.setVisibility(AppPrefs.mPref.getBoolean("cccbbbsndsjdd", true) ? View.VISIBLE : View.GONE);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(attributes);
        // The timeout preference is a string. With the default "-1", or a value that is no integer,
        // no hide job starts and any earlier one is left as it is.
        String timeout = AppPrefs.mPref.getString("jl24kj54l25435jjv", "-1");
        Integer timeoutValue = StringsKt.toIntOrNull(timeout != null ? timeout : "-1");
        // Any integer except -1 restarts the hide job, including 0 and other negatives. For
        // example, "15" cancels a running job and launches a new one, while "-1" or a non-number
        // such as "off" starts nothing.
        if (timeoutValue != null && timeoutValue.intValue() != -1) {
            Job job = this.timeoutJob;
            if (job != null) {
                job.cancel(null);
            }
            this.timeoutJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HideChargingViewsCoroutine(this).run(continuation));
        }
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onCurrentChanged(int currentMa) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ChargingTextUpdater(currentMa, this).run(continuation));
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onIntentReceived(Intent intent) {
        // The temperature extra is in tenths of a degree Celsius, so 315 becomes 31.5. A missing
        // extra reads as 0, which shows 0.0°C.
        double temperature = intent.getIntExtra("temperature", 0) / 10.0d;
        // The raw voltage goes through normalizeScale and the result is divided by 1000, so a
        // normalized 4200 yields 4.2 V.
        double voltage = AppUtils.normalizeScale(intent.getIntExtra("voltage", 0)) / 1000.0d;
        String unit = AppPrefs.mPref.getString("temperature_unit_pref", "celsius");
        String temperatureText;
        // Only the exact value "fahrenheit" switches units; anything else, including a missing
        // value, shows Celsius. For example, 31.5 °C gives 31.5 × 9 / 5 + 32 = 88.7 °F.
        if (Intrinsics.areEqual(unit != null ? unit : "celsius", "fahrenheit")) {
            // String.format uses the default locale, so some locales show a comma as the decimal
            // separator in both readings.
            temperatureText = String.format("%.1f°F", temperature * 9 / 5 + 32);
        } else {
            temperatureText = String.format("%.1f°C", temperature);
        }
        // showMetric writes the text only if the user placed temperature in one of the three
        // slots; the voltage call below works the same way.
        showMetric(temperatureText, BatteryMetric.TEMPERATURE);
        String voltageText = String.format("%.3f V", voltage);
        showMetric(voltageText, BatteryMetric.VOLTAGE);
        this.lastVoltage = voltage;
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onScreenOn() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(attributes);
        scheduleBrightnessReset();
        refreshVisibility();
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onUserPresent() {
        try {
            BatteryService batteryService = this.batteryService;
            if (batteryService != null) {
                batteryService.isBound = false;
            }
            finishAffinity();
        } catch (Exception e) {
        }
    }

    // Power disconnected: the screen stays; the next battery update shows discharging.
    @Override // app.battery.handlers.BatteryListener
    public final void onPowerDisconnected() {
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onPlaybackChanged(long position, long duration, boolean isPlaying) {
        ProgressBar progressBar = null;
        if (duration > 0L) {
            ProgressBar musicProgress = viewBinding != null ? viewBinding.musicProgress : null;
            if (musicProgress != null) {
                musicProgress.setMax((int) duration);
            }
            if (viewBinding != null) {
                progressBar = viewBinding.musicProgress;
            }
            if (progressBar != null) {
                progressBar.setProgress((int) position);
            }
        } else {
            if (viewBinding != null) {
                progressBar = viewBinding.musicProgress;
            }
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
        }
        // The button shows the pause icon while playing and the play icon otherwise, so it always
        // offers the opposite action.
        if (isPlaying) {
            if (viewBinding != null) {
                ImageView imageView = viewBinding.playPauseButton;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ic_pause);
                }
            }
        } else {
            if (viewBinding != null) {
                ImageView imageView = viewBinding.playPauseButton;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ic_play);
                }
            }
        }
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onServiceStopped() {
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onTrackChanged(TrackInfo trackInfo) {
        updateMediaInfo(trackInfo);
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onDischargeLimitReached(int limit) {
        if (limit > 0) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            dialogBuilder.setTitle(getString(R.string.battery_discharge_limit_reached));
            dialogBuilder.setMessage(getString(R.string.your_set_battery_discharge_limit_of_has_been_reached, String.valueOf(limit)));
            dialogBuilder.setPositiveButton(getString(R.string.okay), new ChargingDialogClickListener(this, 0));
            dialogBuilder.create().show();
        }
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onBatteryChanged(String percentText, float percent, boolean isCharging) {
        this.chargePercent = percent;
        if (AppPrefs.mPref.getBoolean("jfdslkgjsl34ltkj4j534k", true)) {
            Speedometer speedometer = viewBinding != null ? viewBinding.speedometer : null;
            if (speedometer != null) {
                // The gauge runs to 10000 so the percent keeps two decimals: 87.5 becomes 8750.
                // The cast truncates, so 87.456 becomes 8745.
                speedometer.setMaxSpeed(10000);
            }
            if (viewBinding != null) {
                Speedometer animatedSpeedometer = viewBinding.speedometer;
                if (animatedSpeedometer != null) {
                    // percentText is passed along with the scaled value, so the gauge shows the
                    // caller's formatting rather than one derived from the number.
                    Speedometer.animateSpeed(animatedSpeedometer, (int) (percent * 100.0f), 0L, percentText, null, 24);
                }
            }
            if (viewBinding != null) {
                Speedometer colouredSpeedometer = viewBinding.speedometer;
                if (colouredSpeedometer != null) {
                    colouredSpeedometer.getTextColor();
                }
            }
            Speedometer labelledSpeedometer = viewBinding != null ? viewBinding.speedometer : null;
            if (labelledSpeedometer != null) {
                String metricText;
                // Label order matters. Exactly 100.0 shows charged whatever the current; otherwise
                // a current above 1500 shows fast charging even if isCharging is false; otherwise
                // a current of zero or less while not charging shows discharging; every other
                // case, such as current 0 with isCharging true, shows charging. A value of 99.99
                // is not exactly 100, so it falls through to the other labels.
                if (percent == 100.0f) {
                    metricText = getString(R.string.charged_caps);
                } else if (this.chargeCurrent > 1500) {
                    metricText = getString(R.string.fast_charging);
                } else if (this.chargeCurrent <= 0 && !isCharging) {
                    metricText = getString(R.string.discharging);
                } else {
                    metricText = getString(R.string.charging);
                }
                labelledSpeedometer.setMetricText(metricText);
            }
        } else {
            TextView textView = viewBinding != null ? viewBinding.percentText : null;
            if (textView != null) {
                textView.setText(percentText);
            }
        }
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onNotificationsChanged(ArrayList list) {
        if (viewBinding != null) {
            ViewGroup notificationLayout = viewBinding.notification;
            if (notificationLayout != null) {
                // The row is cleared on every call, so it reflects only the latest list.
                notificationLayout.removeAllViews();
            }
        }
        // Show at most three icons and a "+N" counter for the rest. Worked numbers: 5 entries give
        // three icons and "+2"; 3 entries give three icons and no counter (0); 1 entry gives one
        // icon and -2, so no counter; an empty list only clears the row.
        int hiddenCount = list.size() - 3;
        // take returns at most the first three elements, and fewer when the list is shorter.
        List shown = CollectionsKt.take(list, 3);
        // The list is raw, so an element that is not NotificationData fails here with a
        // ClassCastException.
        for (NotificationData notificationData : (List<NotificationData>) shown) {
            // Each icon is 16dp square, with 4dp side margins and 8dp top and bottom margins, and
            // is tinted with SRC_IN so only the bitmap's opaque shape shows, in the theme color.
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(notificationData.icon);
            imageView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.speedometer_primary_60), PorterDuff.Mode.SRC_IN));
            ViewGroup.MarginLayoutParams iconParams = new ViewGroup.MarginLayoutParams(AppUtils.dpToPx(16), AppUtils.dpToPx(16));
            iconParams.setMargins(AppUtils.dpToPx(4), AppUtils.dpToPx(8), AppUtils.dpToPx(4), AppUtils.dpToPx(8));
            imageView.setLayoutParams(iconParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (viewBinding != null) {
                ViewGroup iconRow = viewBinding.notification;
                if (iconRow != null) {
                    iconRow.addView(imageView);
                }
            }
        }
        if (hiddenCount > 0) {
            // The counter text is built from hiddenCount, for example "+2", and sized at 14sp in
            // the same color as the icons.
            TextView counterView = new TextView(this);
            counterView.setText("+" + hiddenCount);
            counterView.setTextSize(14.0f);
            counterView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            counterView.setTextColor(ContextCompat.getColor(this, R.color.speedometer_primary_60));
            ViewGroup.MarginLayoutParams counterParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            counterParams.setMargins(AppUtils.dpToPx(6), AppUtils.dpToPx(8), AppUtils.dpToPx(8), AppUtils.dpToPx(8));
            counterView.setLayoutParams(counterParams);
            if (viewBinding != null) {
                ViewGroup counterRow = viewBinding.notification;
                if (counterRow != null) {
                    counterRow.addView(counterView);
                }
            }
        }
    }

    @Override // app.battery.handlers.BatteryListener
    public final void onChargeLimitReached(int chargeLimit) {
        if (chargeLimit > 0) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            dialogBuilder.setTitle(getString(R.string.charging_limit_reached));
            dialogBuilder.setMessage(getString(R.string.your_set_battery_limit_of_has_been_reached, String.valueOf(chargeLimit)));
            dialogBuilder.setPositiveButton(getString(R.string.okay), new ChargingDialogClickListener(this, 1));
            dialogBuilder.create().show();
        }
    }

    // Rebuild the screen when any of its display preferences changes.
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key, which the platform can pass when preferences are cleared, leads to no
        // recreate.
        if (key != null) {
            // Each listed key only breaks out of the switch to reach recreate; any other key
            // returns early, so unrelated preference writes leave the screen as it is.
            switch (key) {
                case "s8f7g6h5j4k3l2m1n":
                    break;
                case "gewedsjlskgj43lgajl4k3j324kl34":
                    break;
                case "fakfljalkfalsfk":
                    break;
                case "5j5l34kj534lk534":
                    break;
                case "jfdslkgjsl34ltkj4j534k":
                    break;
                case "brightness_level_pref":
                    break;
                case "temperature_unit_pref":
                    break;
                case "j534l5kj34l5kj2l10":
                    break;
                case "5j3k45j3k4l2klkjl32":
                    break;
                case "lkjljfgsldfgjlglfksdjl":
                    break;
                case "654ljk56l546jlk546l":
                    break;
                case "gewedsjljfdslkgjskgj":
                    break;
                case "jfalkj34lk5j3l4j3":
                    break;
                case "j6l45kjh324g234":
                    break;
                case "jdlfskfjdslh4i3lhl":
                    break;
                case "2454545jkl2j5l43jk543":
                    break;
                case "jl24kj54l25435jjv":
                    break;
                default:
                    return;
            }
            // recreate destroys and rebuilds this activity, so onDestroy unregisters everything
            // and onCreate re-reads the preferences into the new instance.
            recreate();
        }
    }

    // Writes the value into whichever of the three detail slots the user assigned to this metric.
    public final void showMetric(String value, BatteryMetric batteryMetric) {
        // The selection is a set of metric labels, defaulting to voltage, temperature and
        // estimated time, in that order.
        Set<String> stringSet = AppPrefs.mPref.getStringSet("aa1dfg1hj5hg5fds", SetsKt.linkedSetOf("Voltage", "Temperature", "Estimated time"));
        Set selectedMetrics;
        if (stringSet != null) {
            ArrayList arrayList = new ArrayList<>();
            // Labels are mapped to BatteryMetric constants by their label. A label that matches no
            // constant is dropped, which moves later labels up one slot, and toSet keeps the first
            // of any duplicates in order.
            for (String label : stringSet) {
                for (BatteryMetric metric : BatteryMetric.values()) {
                    if (Intrinsics.areEqual(metric.label, label)) {
                        arrayList.add(metric);
                        break;
                    }
                }
            }
            selectedMetrics = CollectionsKt.toSet(arrayList);
        } else {
            selectedMetrics = null;
        }
        Integer slot;
        if (selectedMetrics != null) {
            // The slot is the metric's position in the mapped set. With the default set, voltage
            // gets slot 0, temperature slot 1 and estimated time slot 2. An unselected metric
            // gives -1, and a fourth or later selection gives 3 or more, so neither touches any
            // slot.
            slot = CollectionsKt.indexOfFirst((Iterable<BatteryMetric>) selectedMetrics, metric -> Intrinsics.areEqual(metric.label, batteryMetric.label));
        } else {
            slot = null;
        }
        TextView labelView = null;
        // A matched slot is made visible and filled; this method never hides a slot.
        if (slot != null && slot.intValue() == 0) {
            View slotView = viewBinding != null ? viewBinding.itemOne : null;
            if (slotView != null) {
                slotView.setVisibility(View.VISIBLE);
            }
            TextView valueView = viewBinding != null ? viewBinding.itemOneValue : null;
            if (valueView != null) {
                valueView.setText(value);
            }
            if (viewBinding != null) {
                labelView = viewBinding.itemOneLabel;
            }
        } else if (slot != null && slot.intValue() == 1) {
            View slotView = viewBinding != null ? viewBinding.itemTwo : null;
            if (slotView != null) {
                slotView.setVisibility(View.VISIBLE);
            }
            TextView valueView = viewBinding != null ? viewBinding.itemTwoValue : null;
            if (valueView != null) {
                valueView.setText(value);
            }
            if (viewBinding != null) {
                labelView = viewBinding.itemTwoLabel;
            }
        } else if (slot != null && slot.intValue() == 2) {
            View slotView = viewBinding != null ? viewBinding.itemThree : null;
            if (slotView != null) {
                slotView.setVisibility(View.VISIBLE);
            }
            TextView valueView = viewBinding != null ? viewBinding.itemThreeValue : null;
            if (valueView != null) {
                valueView.setText(value);
            }
            if (viewBinding != null) {
                labelView = viewBinding.itemThreeLabel;
            }
        }
        if (labelView != null) {
            // The label is set from the metric's resource id, and only when a slot matched.
            labelView.setText(getString(batteryMetric.resId));
        }
    }

    /**
     * Hides the block when media is off or no track is given; otherwise it shows the block,
     * updates the title, artist and art, then attaches the click and seek listeners again.
     */
    public final void updateMediaInfo(TrackInfo trackInfo) {
        ChargingViewBinding binding = this.viewBinding;
        if (binding == null) {
            return;
        }
        boolean mediaEnabled = AppPrefs.isMediaEnabled();
        View mediaBlock = binding.mediaBlock;
        if (!mediaEnabled) {
            mediaBlock.setVisibility(View.GONE);
            return;
        }
        if (trackInfo == null) {
            mediaBlock.setVisibility(View.GONE);
            return;
        }
        mediaBlock.setVisibility(View.VISIBLE);
        TextView songTitle = binding.songTitle;
        String textS = songTitle.getText().toString();
        String titleStr = trackInfo.title;
        // A null title or artist falls back to a fixed English text.
        if (titleStr == null) {
            titleStr = "Unknown Title";
        }
        // Text is only replaced when it differs, so a repeated update with the same track does not
        // reset the view.
        if (!Intrinsics.areEqual(textS, titleStr)) {
            songTitle.setText(titleStr);
        }
        TextView artistView = binding.artist;
        String textT = artistView.getText().toString();
        String artistStr = trackInfo.artist;
        if (artistStr == null) {
            artistStr = "Unknown Artist";
        }
        if (!Intrinsics.areEqual(textT, artistStr)) {
            artistView.setText(artistStr);
        }
        // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
        artistView.setSelected(true);
        songTitle.setSelected(true);
        ImageView albumArtView = binding.albumArt;
        Bitmap albumArtBitmap = trackInfo.albumArt;
        if (albumArtBitmap != null) {
            Drawable drawable = albumArtView.getDrawable();
            BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
            Bitmap currentBitmap = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;
            // Bitmap equality here means the same instance, so only a new bitmap object replaces
            // the image; a null bitmap shows the placeholder instead.
            if (!Intrinsics.areEqual(currentBitmap, albumArtBitmap)) {
                albumArtView.setImageBitmap(albumArtBitmap);
            }
        } else {
            albumArtView.setImageResource(R.drawable.ic_media_placeholder);
        }
        // Listeners are set again on every update that shows the block; codes 0 and 1 select the
        // media-info and album-art actions of ChargingControlClickListener.
        ChargingControlClickListener chargingControlClickListener = new ChargingControlClickListener(this, 0);
        binding.mediaInfo.setOnClickListener(chargingControlClickListener);
        albumArtView.setOnClickListener(new ChargingControlClickListener(this, 1));
        // A new seek listener replaces the previous one on each call.
        MediaSeekBarListener seekBarListener = new MediaSeekBarListener(this);
        binding.musicProgress.setOnSeekBarChangeListener(seekBarListener);
    }
}
