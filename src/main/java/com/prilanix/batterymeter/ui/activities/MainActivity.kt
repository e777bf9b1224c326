/*
 * Main screen of the battery meter. Battery callbacks record voltage, current, level and charging
 * state in fields, then draw them either on the speedometer dial or on the unlockBtn label,
 * depending on two boolean preferences. updateSpeedometer redraws from those cached fields
 * whenever a display preference changes. The screen also starts, stops and binds BatteryService,
 * reads billing purchases into two entitlement flags, and runs consent, banner ads, a rating card
 * and a snoozed paywall. All settings go through AppPrefs.mPref, which onCreate must assign before
 * its first read. Writing either entitlement flag reaches onSharedPreferenceChanged, which
 * refreshes the menu and recreates the activity.
 */
package com.prilanix.batterymeter.ui.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.prilanix.batterymeter.R
import com.prilanix.batterymeter.databinding.ActivityMainBinding
import com.prilanix.batterymeter.services.BatteryService
import com.prilanix.batterymeter.ui.activities.about.AboutActivity
import com.prilanix.batterymeter.views.speedTo
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import ads.InterstitialAdHelper
import app.battery.handlers.BatteryListener
import app.dialog.OverlayPermissionDialogFragment
import app.helpers.AdPresenter
import app.helpers.AnalyticsLogger
import app.helpers.ChangelogData
import app.helpers.AppUtils
import app.model.SpeedometerData
import app.model.SpeedometerStyle
import app.model.TrackInfo
import app.motion.MotionHelper
import app.prefs.AppPrefs
import app.receivers.ViewModelReceiver
import app.report.BillingClientWrapper
import app.service.ServiceConnectionHelper
import app.ui.charging.BatteryViewModel
import app.ui.charging.MainClickListener
import app.ui.charging.WelcomeToastRunnable
import app.ui.pages.PageAdapter
import app.upgrade.HostActivityRef
import app.upgrade.PaywallFragment
import app.reporting.ErrorReporter

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity registers itself with the preference store, the battery callbacks, the billing
 * client, the paywall and MotionHelper through these interfaces. Only the battery, current, intent
 * and service-stopped callbacks change any state here.
 */
class MainActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener, BatteryListener, PurchasesUpdatedListener, HostActivityRef, AdPresenter {
    /**
     * Assigned in onCreate. Every view access below goes through ?., so a call made before
     * inflation does nothing instead of throwing.
     */
    @JvmField
    var binding: ActivityMainBinding? = null
    /**
     * Created in onCreate and disconnected in onDestroy. checkPurchases queries through it.
     */
    var billingManager: BillingClientWrapper? = null
    /**
     * This class only clears batteryService (in onStop), after removing itself as a callback.
     */
    var batteryService: BatteryService? = null
    /**
     * Set to true only when bindService succeeds in onStart, so onStop unbinds only a connection
     * that actually exists.
     */
    var serviceBound = false

    /**
     * Created lazily by viewModels() on first access. updateOverlayState reads it so it is built
     * early.
     */
    val viewModel: BatteryViewModel by viewModels()

    /**
     * Assigned only when neither entitlement flag is set, because buyers skip the consent request.
     */
    var consentInformation: ConsentInformation? = null
    var adView: AdView? = null

    /**
     * Cached readings from the latest callbacks. updateSpeedometer reads them so it can redraw at
     * once without waiting for a new battery event. Before the first events, the readings give 0
     * W, 0 mA and an empty percent text.
     */
    var voltage: Double = 0.0
    var batteryPercent: Float = 0f
    var isCharging: Boolean = false
    var currentMilliamps: Int = 0
    var percentText: String = ""

    /**
     * Registered in onCreate for the local action open_purchase_bottom_sheet and unregistered in
     * onDestroy.
     */
    val batteryReceiver = ViewModelReceiver(this)
    /**
     * bindService and unbindService both use this one instance; unbinding needs the same object
     * that was bound.
     */
    val serviceConnection = ServiceConnectionHelper(this)

    /**
     * Caches the level and charging state. When jfdslkgjsl34ltkj4j534k is true (its default), the
     * dial shows the level in hundredths on a 0–10000 scale, so 56.5 is drawn as 5650. The label
     * reads fast charging only when the last current is above 1500 mA while charging: 1600 mA
     * gives fast_charging, but exactly 1500 mA gives charging.
     */
    override fun onBatteryChanged(percentText: String, batteryLevelPercent: Float, isCharging: Boolean) {
        this.isCharging = isCharging
        this.percentText = percentText
        this.batteryPercent = batteryLevelPercent
        if (AppPrefs.mPref.getBoolean("jfdslkgjsl34ltkj4j534k", true)) {
            binding?.speedometer?.maxSpeed = 10000
            binding?.speedometer?.speedTo((batteryLevelPercent * 100).toInt(), 0L, percentText)
            binding?.speedometer?.getTextColor()
            binding?.speedometer?.metricText = if (currentMilliamps > 1500 && this.isCharging) {
                getString(R.string.fast_charging)
            } else if (this.isCharging) {
                getString(R.string.charging)
            } else {
                getString(R.string.discharging)
            }
        } else {
            // In the other mode the percent text goes to the button. Only the dial's unit label is
            // set here, to W or mA by 654ljk56l546jlk546l; onCurrentChanged supplies the dial
            // value.
            binding?.unlockBtn?.text = percentText
            if (AppPrefs.mPref.getBoolean("654ljk56l546jlk546l", true))
                binding?.speedometer?.metricText = "W"
            else binding?.speedometer?.metricText = "mA"
        }
    }

    /**
     * Caches the current so later level events and updateSpeedometer can use it. Which widget gets
     * the reading is the mirror image of onBatteryChanged: in percent mode the button shows the
     * power or current, and otherwise the dial does.
     */
    override fun onCurrentChanged(current: Int) {
        currentMilliamps = current
        val binding = binding
        if (AppPrefs.mPref.getBoolean("jfdslkgjsl34ltkj4j534k", true)) {
            if (AppPrefs.mPref.getBoolean("654ljk56l546jlk546l", true)) {
                // Power is voltage times current divided by 1000, for example 4.2 × 1500 / 1000 =
                // 6.3 W. Until the first intent sets voltage it is 0, so the result is 0 W.
                val watts = (voltage * current) / 1000
                binding?.unlockBtn?.text = "%.2f W".format(watts)
            } else {
                binding?.unlockBtn?.text = "$current mA"
            }
        } else {
            if (AppPrefs.mPref.getBoolean("654ljk56l546jlk546l", true)) {
                val watts = (voltage * current) / 1000
                // In this mode the dial counts hundredths of a watt. For example, 6.3 W is drawn
                // as 630, and the limit from updateMaxPowerLimit is multiplied by the same 100 so
                // the needle stays on scale.
                binding?.speedometer?.maxSpeed = AppUtils.updateMaxPowerLimit(watts) * 100
                binding?.speedometer?.speedTo((watts * 100).toInt(), 500L, decimalPlaces = 2)
                binding?.speedometer?.metricText = "W"
            } else {
                // In milliamp mode the raw current is drawn, with the scale taken from
                // updateMaxSpeedLimit for that current.
                binding?.speedometer?.maxSpeed = AppUtils.updateMaxSpeedLimit(current)
                binding?.speedometer?.speedTo(current, 500L)
                binding?.speedometer?.metricText = "mA"
            }
            // Shows the last percent text from onBatteryChanged, which is empty until the first
            // level event.
            binding?.unlockBtn?.text = percentText
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
    }

    override fun onUserPresent() {

    }

    override fun onChargeLimitReached(value: Int) {

    }

    override fun onScreenOn() {

    }

    /**
     * Resets the button label and hides the background image. The stored enable flag
     * j65kl7j756k6l6756j is left as it is, so if it is still true, the next onResume's
     * updateOverlayState starts the service again.
     */
    override fun onServiceStopped() {
        setRunningState(false)
        binding?.bgImage?.alpha = 0.0f
    }

    override fun onPlaybackChanged(position: Long, duration: Long, fromUser: Boolean) {

    }

    override fun onNotificationsChanged(list: ArrayList<*>?) {

    }

    override fun onTrackChanged(data: TrackInfo?) {

    }

    override fun onPowerDisconnected() {

    }

    override fun onIntentReceived(intent: Intent) {
        // voltage is the intent's voltage extra after normalizeScale, divided by 1000.0. Every
        // watts calculation in this class reads it.
        voltage = AppUtils.normalizeScale(intent.getIntExtra("voltage", 0)) / 1000.0
        // The voltage must be stored before current events arrive, because onCurrentChanged
        // computes watts from whatever voltage was last seen.
        viewModel.batteryInfo.update(intent)
    }

    override fun onDischargeLimitReached(value: Int) {

    }

    /**
     * Handles only request code 0. If the overlay permission is now granted, toggleService runs.
     * With the enable flag off, that turns the service on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (Settings.canDrawOverlays(this)) {
                toggleService()
            }
        }
    }

    @JvmField
    val overlayPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Settings.canDrawOverlays(this)) {
            toggleService()
        }
    }

    /**
     * The grant result is ignored. startBatteryService goes on starting the service whether or not
     * notifications are allowed.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any of the view setup below.
        binding = ActivityMainBinding.inflate(layoutInflater)
        // Unregistered in onDestroy. Every key this screen reacts to is handled in
        // onSharedPreferenceChanged.
        PreferenceManager.getDefaultSharedPreferences(this)
            ?.registerOnSharedPreferenceChangeListener(this)
        // AppPrefs.mPref must be assigned before any read below, because everything from the
        // speedometer setup onward reads through it.
        if (!AppPrefs.isInitialized()) {
            AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        }
        setContentView(binding?.root)
        binding?.viewPager?.adapter = PageAdapter(this)
        // Swiping is turned off, so pages change only when a tab is selected through the mediator
        // below.
        binding?.viewPager?.isUserInputEnabled = false
        setSupportActionBar(binding?.materialToolbar)
        billingManager = BillingClientWrapper(this, this)
        // The purchase check starts only after the billing connection is ready. It runs in
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        billingManager?.startConnection {
            lifecycleScope.launch { checkPurchases() }
        }

        binding?.let {
            val viewPager = it.viewPager
            val tabLayout = it.tabLayout
            val mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = PageAdapter.getTitle(this, position)
            }
            // TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet, so the adapter
            // has to be set first, as it is above.
            mediator.attach()
            it.speedometer.setBorderVisibility(AppPrefs.mPref.getBoolean("gjlskgj43lgj43lkgjlskj4", true))
            // Brings the service and the button label in line with the stored flag and the overlay
            // permission. onResume runs this again.
            updateOverlayState(it)

            // Apply stored preferences
            it.timeTv.typeface = ResourcesCompat.getFont(this, AppUtils.fontOptions[AppPrefs.getFontIndex()].resId)
            // The same pattern goes into both TextClock formats, so the date looks the same
            // whether the system uses 12- or 24-hour time.
            it.dateTv.format12Hour = AppPrefs.getClockFormat()
            it.dateTv.format24Hour = AppPrefs.getClockFormat()
            it.speedometer.setFillColor(ContextCompat.getColor(this, AppUtils.colorOptions[AppPrefs.getColorIndex()].resId))

            updateSpeedometerStyle()

            val arrowContainer = it.btnPreview
            // A 100 dp corner radius is larger than the button, so the background is drawn fully
            // rounded.
            AppUtils.setRoundedBackground(arrowContainer, AppUtils.resolveThemeAttribute(this, R.attr.colorSurfaceContainer), AppUtils.dpToPxFloat(100))
            arrowContainer.setOnClickListener {
                // The dialog is shown only when the activity is at least STARTED. Committing a
                // DialogFragment after state has been saved throws IllegalStateException.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    OverlayPermissionDialogFragment().show(supportFragmentManager, "PermissionDialogFragment")
                }
            }
        }

        binding?.swMain?.setOnClickListener {
            toggleService()
        }

        // If registration fails, the error is only printed, and purchase broadcasts are not
        // received for the life of this activity.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                batteryReceiver,
                IntentFilter("open_purchase_bottom_sheet")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Consent is requested only when both entitlement flags are false. The success callback
        // shows the form only if the platform says one is required. Errors are ignored.
        if (!AppPrefs.mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false)) {
            if (!AppPrefs.mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)) {
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                consentInformation?.requestConsentInfoUpdate(
                    this,
                    params,
                    { UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { } },
                    { }
                )
            }
        }

        // loadBannerAd checks the entitlement flags itself and hides the ad container for buyers.
        loadBannerAd()

        // The static reference is cleared in onDestroy so MotionHelper does not hold a destroyed
        // activity.
        MotionHelper.adPresenter = this

        val currentVersionCode = 7
        val appPrefs = AppPrefs.mPref
        // A missing value reads as -1, so a fresh install also sees the dialog. The code is stored
        // after showing, so the dialog appears once per increase of currentVersionCode.
        val lastSeenVersionCode = appPrefs.getInt("63546lk35j6lk56po", -1)
        if (currentVersionCode > lastSeenVersionCode) {
            AnalyticsLogger.logEvent("whats_new_dialog_shown")
            val changelogList = ChangelogData.items
            // Numbers the entries from 1, one per line. Two items become "1. a" and "2. b".
            val changelogText = changelogList.mapIndexed { index, item -> "${index + 1}. $item" }.joinToString("\n")

            MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.what_s_new_in_v, "1.5.1"))
                .setMessage(changelogText)
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .create().show()

            appPrefs.edit().putInt("63546lk35j6lk56po", currentVersionCode).apply()
        }
    }

    fun showToast(message: String) {
        // The toast is dropped unless the activity is at least STARTED.
        val activity: MainActivity? = if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            this
        } else {
            null
        }
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs the in-app query and then the subscription query on the IO dispatcher, and resumes on
     * the lifecycle scope's dispatcher between them. Response code 0 is BillingResponseCode.OK. A
     * null or failed result leaves that purchase type's flag unchanged. Each purchased item with
     * one of the three product IDs is acknowledged and its time stored. The flag is set only when
     * it changes, and that write triggers onSharedPreferenceChanged.
     */
    suspend fun checkPurchases() {
        val inAppResult: PurchasesResult? = withContext(Dispatchers.IO) {
            billingManager?.queryPurchases("inapp")
        }
        if (inAppResult != null && inAppResult.billingResult.responseCode == 0) {
            var found = false
            for (purchase in inAppResult.purchasesList) {
                // Pending and unspecified purchases are skipped, so they grant nothing and are not
                // acknowledged.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                for (productId in purchase.products) {
                    when (productId) {
                        "product_monthly", "product_yearly", "product_one_time" -> {
                            AppUtils.acknowledgePurchase(billingManager, purchase, "inapp")
                            // Rewritten for every matching product, so after the loop it holds the
                            // time of the last match in this check.
                            AppPrefs.mPref.edit()
                                .putLong("lkjsf78dghlsfd76jhsj6dlgkh", System.currentTimeMillis())
                                .apply()
                            if (!AppPrefs.mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false)) {
                                AppPrefs.mPref.edit().putBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", true).apply()
                                Handler(Looper.getMainLooper()).post { invalidateOptionsMenu() }
                                // Code 0 marks the in-app welcome; the subscription branch passes
                                // 1.
                                Handler(Looper.getMainLooper()).post(WelcomeToastRunnable(this, 0))
                            }
                            found = true
                        }
                    }
                }
            }
            // An active flag with no matching purchase is cleared only once the view model reports
            // that this purchase type has expired; until then the flag is kept.
            if (!found && AppPrefs.mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false)) {
                if (viewModel.isPurchaseExpired("inapp")) {
                    AppPrefs.mPref.edit().putBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false).apply()
                }
            }
        }

        // Same steps as the in-app block, but for subscriptions, which use
        // lk32j4l23kj423lk4jlk2j4l23 as their flag.
        val subsResult: PurchasesResult? = withContext(Dispatchers.IO) {
            billingManager?.queryPurchases("subs")
        }
        if (subsResult != null && subsResult.billingResult.responseCode == 0) {
            var found = false
            for (purchase in subsResult.purchasesList) {
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                for (productId in purchase.products) {
                    when (productId) {
                        "product_monthly", "product_yearly", "product_one_time" -> {
                            AppUtils.acknowledgePurchase(billingManager, purchase, "subs")
                            AppPrefs.mPref.edit()
                                .putLong("lkjsf78dghlsfd76jhsj6dlgkh", System.currentTimeMillis())
                                .apply()
                            if (!AppPrefs.mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)) {
                                AppPrefs.mPref.edit().putBoolean("lk32j4l23kj423lk4jlk2j4l23", true).apply()
                                Handler(Looper.getMainLooper()).post { invalidateOptionsMenu() }
                                Handler(Looper.getMainLooper()).post(WelcomeToastRunnable(this, 1))
                            }
                            found = true
                        }
                    }
                }
            }
            if (!found && AppPrefs.mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)) {
                if (viewModel.isPurchaseExpired("subs")) {
                    AppPrefs.mPref.edit().putBoolean("lk32j4l23kj423lk4jlk2j4l23", false).apply()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.app_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection opened in onCreate. The later steps undo the receiver,
        // listener, MotionHelper and banner set up in onCreate.
        billingManager?.endConnection()
        PreferenceManager.getDefaultSharedPreferences(this)
            ?.unregisterOnSharedPreferenceChangeListener(this)
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(batteryReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MotionHelper.adPresenter = null
        adView?.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.about -> {
                val intent = Intent(this, AboutActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.action_remove_ads -> {
                // The paywall is shown only at STARTED or later, for the same fragment-commit
                // reason as the permission dialog. This branch then falls through to super.
                val host: FragmentActivity? = if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    this@MainActivity
                } else {
                    null
                }
                if (host != null) {
                    PaywallFragment.newInstance().show(host.supportFragmentManager, "UpgradeBottomSheetDialog")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // The item is only ever hidden here. invalidateOptionsMenu inflates the menu again, so
        // once both flags are cleared it shows with its menu-file visibility.
        val item = menu.findItem(R.id.action_remove_ads)
        val isInAppActive = AppPrefs.mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false)
        val isSubsActive = AppPrefs.mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)
        if (isInAppActive || isSubsActive) {
            item.isVisible = false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen. If the overlay permission was granted or revoked in
        // Settings, the service is started or stopped here.
        binding?.let { updateOverlayState(it) }

        // Counts every resume. From the 7th resume onward, the rating card is built on each resume
        // until sdfghjkjhgfd4567876543fghfhf is set or the user is premium.
        val resumeCount = AppPrefs.mPref.getInt("lkjsdflsjl45j3l56jh34", 0) + 1
        AppPrefs.mPref.edit().putInt("lkjsdflsjl45j3l56jh34", resumeCount).apply()

        if (!AppPrefs.isPremium() && !AppPrefs.mPref.getBoolean("sdfghjkjhgfd4567876543fghfhf", false) && resumeCount >= 7) {
            binding?.enjoyingTv?.text = getString(R.string.are_you_enjoying)
            binding?.yesBtn?.text = getString(R.string.rate_on_play_store)
            binding?.noBtn?.text = getString(R.string.not_now)
            binding?.noBtn?.visibility = View.VISIBLE
            // The card is hidden while its texts and listeners are reset and shown again at the
            // end. It never appears half set up.
            binding?.enjoyingCard?.visibility = View.GONE

            binding?.apply {
                tvSubtitle.visibility = View.VISIBLE
                ratingBar.visibility = View.VISIBLE
                tvRatingHint.visibility = View.VISIBLE
                ivArrow.visibility = View.VISIBLE

                tvSubtitle.text = getString(R.string.we_are_working_hard_for_a_better_experience_we_d_greatly_appreciate_if_you_could_rate_us)
                yesBtn.visibility = View.VISIBLE
                yesBtn.isEnabled = false // Disabled until rating is selected
            }

            // The rate button is usable only while at least one star is selected; clearing the
            // rating turns it off again.
            binding?.ratingBar?.setOnRatingChangeListener { _, rating, _ ->
                if (rating > 0) {
                    binding?.yesBtn?.isEnabled = true
                } else {
                    binding?.yesBtn?.isEnabled = false
                }
            }

            binding?.yesBtn?.setOnClickListener(MainClickListener(this, 2))

            binding?.noBtn?.setOnClickListener(MainClickListener(this, 3))

            binding?.enjoyingCard?.visibility = View.VISIBLE
            AnalyticsLogger.logEvent("feedback_card_shown")
        } else if (AppPrefs.mPref.getBoolean("sdfghjkjhgfd4567876543fghfhf", false) && !AppPrefs.isPremium()) {
            val currentTime = System.currentTimeMillis()
            val lastDismissal = AppPrefs.mPref.getLong("kfghlsdjghlfsdkjghsldk", 0L)
            val dismissCount = AppPrefs.mPref.getInt("irutwivnfxluvhxkgruo", 0)

            // Whole days since the last showing. The stored time defaults to 0, so the first check
            // gives a very large number and the paywall shows.
            val daysPassed = (currentTime - lastDismissal) / (1000 * 60 * 60 * 24)
            // Earlier showings map to required days: 0→0, 1→1, 2→2, 3→4, 4 or more→7. For example,
            // with a count of 2 and a last showing 1.5 days ago, daysPassed is 1, which is under
            // 2, so the card stays hidden.
            val snoozeDays = when (dismissCount) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 4
                else -> 7
            }

            if (daysPassed >= snoozeDays) {
                binding?.enjoyingCard?.visibility = View.GONE
                PaywallFragment.newInstance().show(supportFragmentManager, "UpgradeBottomSheetDialog")
                // The count goes up each time the paywall is shown here, capped at 100, and the
                // time is stamped so the snooze restarts.
                AppPrefs.mPref.edit().putInt("irutwivnfxluvhxkgruo", (AppPrefs.mPref.getInt("irutwivnfxluvhxkgruo", 0) + 1).coerceAtMost(100)).apply()
                AppPrefs.mPref.edit().putLong("kfghlsdjghlfsdkjghsldk", System.currentTimeMillis()).apply()
                AnalyticsLogger.logEvent("upgrade_card_shown")
            } else {
                binding?.enjoyingCard?.visibility = View.GONE
            }
        } else {
            binding?.enjoyingCard?.visibility = View.GONE
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "jl345j34lk5j34lk5j43lk5j34lk5j43", "lk32j4l23kj423lk4jlk2j4l23" -> {
                invalidateOptionsMenu()
                val isInAppActive = AppPrefs.mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false)
                val isSubsActive = AppPrefs.mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)
                if (!isInAppActive && !isSubsActive) {
                    recreate()
                    Toast.makeText(
                        this,
                        getString(R.string.purchase_expired_please_purchase_again),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    recreate()
                }
            }
            "gewedsjljfdslkgjskgj" -> {
                recreate()
            }
            "jdlfskfjdslh4i3lhl" -> {
                // Both TextClock formats get the stored pattern, with "E, MMM d" used when none is
                // stored.
                binding?.dateTv?.format12Hour = AppPrefs.mPref.getString("jdlfskfjdslh4i3lhl", "E, MMM d") ?: "E, MMM d"
                binding?.dateTv?.format24Hour = AppPrefs.mPref.getString("jdlfskfjdslh4i3lhl", "E, MMM d") ?: "E, MMM d"
            }
            "jfdslkgjsl34ltkj4j534k" -> {
                // Either display-mode key redraws from the cached readings so the dial and button
                // swap roles at once.
                updateSpeedometer()
            }
            "654ljk56l546jlk546l" -> {
                updateSpeedometer()
            }
            "gjlskgj43lgj43lkgjlskj4" -> {
                binding?.speedometer?.setBorderVisibility(AppPrefs.mPref.getBoolean("gjlskgj43lgj43lkgjlskj4", true))
            }
            "temperature_unit_pref" -> {
                recreate()
            }
            "lkjljfgsldfgjlglfksdjl" -> {
                binding?.speedometer?.setFillColor(ContextCompat.getColor(this, AppUtils.colorOptions[AppPrefs.getColorIndex()].resId))
            }
            "fakfljalkfalsfk" -> {
                binding?.timeTv?.typeface = ResourcesCompat.getFont(this, AppUtils.fontOptions[AppPrefs.getFontIndex()].resId)
            }
            "night_mode_pref" -> {
                // The stored string is parsed to an AppCompat night mode; the default "-1" is
                // MODE_NIGHT_FOLLOW_SYSTEM. setDefaultNightMode applies the mode to running
                // AppCompat activities.
                val mode = AppPrefs.mPref.getString("night_mode_pref", "-1")?.toInt() ?: -1
                AppCompatDelegate.setDefaultNightMode(mode)
            }
            "s8f7g6h5j4k3l2m1n" -> {
                updateSpeedometerStyle()
            }
        }
    }

    /**
     * Returns without doing anything if the binding does not exist yet.
     */
    fun updateSpeedometerStyle() {
        val currentBinding = binding ?: return
        val style = AppPrefs.getSpeedometerStyle()

        // Styles are grouped by their position in SpeedometerStyle
        when (style.ordinal) {
            0, 3 -> {
                currentBinding.speedometer.setFullCircle(false)
                currentBinding.speedometer.setBorderSize(AppUtils.dpToPx(4))
                currentBinding.speedometer.setProgressBarThickness(AppUtils.dpToPx(4))
                if (AppPrefs.isCompactLayout()) {
                    currentBinding.speedometer.setPaintSpeedTextSize(AppUtils.dpToPx(14))
                    currentBinding.speedometer.setPaintMetricTextSize(AppUtils.dpToPx(7))
                } else {
                    currentBinding.speedometer.setPaintSpeedTextSize(AppUtils.dpToPx(16))
                    currentBinding.speedometer.setPaintMetricTextSize(AppUtils.dpToPx(8))
                }
            }
            1, 4 -> {
                currentBinding.speedometer.setFullCircle(true)
                currentBinding.speedometer.setBorderSize(AppUtils.dpToPx(8))
                currentBinding.speedometer.setProgressBarThickness(AppUtils.dpToPx(8))
                if (AppPrefs.isCompactLayout()) {
                    currentBinding.speedometer.setPaintSpeedTextSize(AppUtils.dpToPx(12))
                    currentBinding.speedometer.setPaintMetricTextSize(AppUtils.dpToPx(6))
                } else {
                    currentBinding.speedometer.setPaintSpeedTextSize(AppUtils.dpToPx(14))
                    currentBinding.speedometer.setPaintMetricTextSize(AppUtils.dpToPx(6))
                }
            }
            2, 5 -> {
                currentBinding.speedometer.setFullCircle(false)
                currentBinding.speedometer.setBorderSize(AppUtils.dpToPx(4))
                currentBinding.speedometer.setProgressBarThickness(AppUtils.dpToPx(8))
                if (AppPrefs.isCompactLayout()) {
                    currentBinding.speedometer.setPaintSpeedTextSize(AppUtils.dpToPx(12))
                    currentBinding.speedometer.setPaintMetricTextSize(AppUtils.dpToPx(6))
                } else {
                    currentBinding.speedometer.setPaintSpeedTextSize(AppUtils.dpToPx(14))
                    currentBinding.speedometer.setPaintMetricTextSize(AppUtils.dpToPx(6))
                }
            }
        }

        // The border is dashed only for the three DASHED styles, whatever their ordinal group.
        binding?.speedometer?.setDashedBorder(
            style == SpeedometerStyle.DASHED_DEFAULT ||
            style == SpeedometerStyle.DASHED_IOS_LIKE ||
            style == SpeedometerStyle.DASHED_THICK_PROGRESS
        )
    }

    /**
     * Repeats the drawing of onBatteryChanged and onCurrentChanged together, using the cached
     * readings for both the dial and the button. It then reapplies the style, because the dial
     * settings above can change how it is drawn.
     */
    fun updateSpeedometer() {
        if (AppPrefs.mPref.getBoolean("jfdslkgjsl34ltkj4j534k", true)) {
            binding?.speedometer?.maxSpeed = 10000
            binding?.speedometer?.speedTo((batteryPercent * 100).toInt(), 0L, percentText)
            binding?.speedometer?.metricText = if (currentMilliamps > 1500 && isCharging) {
                getString(R.string.fast_charging)
            } else if (isCharging) {
                getString(R.string.charging)
            } else {
                getString(R.string.discharging)
            }
            if (AppPrefs.mPref.getBoolean("654ljk56l546jlk546l", true)) {
                val watts = (voltage * currentMilliamps) / 1000
                binding?.unlockBtn?.text = "%.2f W".format(watts)
            } else {
                binding?.unlockBtn?.text = "$currentMilliamps mA"
            }
        } else {
            binding?.unlockBtn?.text = percentText
            if (AppPrefs.mPref.getBoolean("654ljk56l546jlk546l", true)) {
                val watts = (voltage * currentMilliamps) / 1000
                binding?.speedometer?.maxSpeed = AppUtils.updateMaxPowerLimit(watts) * 100
                binding?.speedometer?.speedTo((watts * 100).toInt(), 500L, decimalPlaces = 2)
                binding?.speedometer?.metricText = "W"
            } else {
                binding?.speedometer?.maxSpeed = AppUtils.updateMaxSpeedLimit(currentMilliamps)
                binding?.speedometer?.speedTo(currentMilliamps, 500L)
                binding?.speedometer?.metricText = "mA"
            }
        }
        updateSpeedometerStyle()
    }

    fun updateOverlayState(activityBinding: ActivityMainBinding) {
        // Creates the view model on first use
        viewModel
        val isEnabled = AppPrefs.mPref.getBoolean("j65kl7j756k6l6756j", false)
        // The service runs only when the flag is set and the overlay permission is held. If the
        // permission was revoked, the service is stopped while the stored flag stays true.
        if (isEnabled && Settings.canDrawOverlays(this)) {
            setRunningState(true)
            activityBinding.bgImage.alpha = 0.5f
            if (!AppUtils.isBatteryServiceRunning(this)) {
                startBatteryService()
            }
        } else {
            setRunningState(false)
            activityBinding.bgImage.alpha = 0.0f
            if (AppUtils.isBatteryServiceRunning(this)) {
                stopBatteryService()
            }
        }
    }

    fun setRunningState(isRunning: Boolean) {
        binding?.let { currentBinding ->
            currentBinding.swMain.text = if (isRunning) {
                getString(R.string.stop)
            } else {
                getString(R.string.start)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            val intent = Intent(this, BatteryService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running, so binding alone can
            // bring it up while the activity is started.
            if (bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                serviceBound = true
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // The callback is removed and the reference dropped after unbinding, so the service no
            // longer calls into a stopped activity.
            if (serviceBound) {
                unbindService(serviceConnection)
                serviceBound = false
                batteryService?.removeCallback(this)
                batteryService = null
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
    }

    fun startBatteryService() {
        // On Android 13 and later, a missing notification permission is requested. The request is
        // asynchronous, and the service is started right away without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        val intent = Intent(this, BatteryService::class.java).apply {
            action = "start_service"
        }
        // From Android O, a service started this way must call startForeground within the
        // platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * The stop is sent as a start command with the action stop_service, and is sent only when the
     * service is running.
     */
    fun stopBatteryService() {
        if (AppUtils.isBatteryServiceRunning(this)) {
            val intent = Intent(this, BatteryService::class.java).apply {
                action = "stop_service"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    /**
     * The stored flag decides the direction. When turning on without the overlay permission, only
     * the permission dialog is shown, and the flag stays false.
     */
    fun toggleService() {
        val isEnabled = AppPrefs.mPref.getBoolean("j65kl7j756k6l6756j", false)
        if (!isEnabled) {
            if (!Settings.canDrawOverlays(this)) {
                OverlayPermissionDialogFragment().show(
                    supportFragmentManager,
                    "PermissionDialogFragment"
                )
            } else {
                AppPrefs.mPref.edit().putBoolean("j65kl7j756k6l6756j", true).apply()
                binding?.bgImage?.animate()?.alpha(0.5f)?.setDuration(500)?.start()
                startBatteryService()
                setRunningState(true)
            }
        } else {
            binding?.bgImage?.animate()?.alpha(0.0f)?.setDuration(500)?.start()
            stopBatteryService()
            setRunningState(false)
            // Writing this key reaches onSharedPreferenceChanged, which has no branch for it, so
            // the write does not cause a recreate.
            AppPrefs.mPref.edit().putBoolean("j65kl7j756k6l6756j", false).apply()
        }
    }

    fun loadBannerAd() {
        val isInApp = AppPrefs.mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false)
        // Only read when the in-app flag is false. Either flag being true hides the ad container,
        // so buyers never load an ad.
        val isSubs = !isInApp && AppPrefs.mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)

        if (isInApp || isSubs) {
            binding?.flAdContainer?.visibility = View.GONE
            return
        }

        MobileAds.initialize(this) { }

        adView = AdView(this).apply {
            adUnitId = "ca-app-pub-0000000000000000/0000000000"
        }

        // The container is cleared before the new AdView is added, so a second call does not stack
        // banners.
        binding?.flAdContainer?.removeAllViews()
        binding?.flAdContainer?.addView(adView)

        // A weak reference lets the interstitial helper reach the activity without keeping it
        // alive.
        InterstitialAdHelper.setActivityRef(WeakReference(this))

        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // Converts the screen width to dp for the adaptive banner. For example, 1080 px at density
        // 2.625 gives 411 dp.
        val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        adView?.setAdSize(adSize)

        try {
            val extras = Bundle()
            // These extras ask for a collapsible banner anchored at the bottom, tagged with the
            // view model's request id.
            extras.putString("collapsible", "bottom")
            extras.putString("collapsible_request_id", viewModel.getCollapsibleRequestId())
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            adView?.loadAd(adRequest)
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
    }
}
