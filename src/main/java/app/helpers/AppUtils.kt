/*
 * Holds app-wide helpers: fixed catalogs of speedometer styles, fonts and fill colors, a purchase
 * acknowledgement step, preference-backed scale limits, device state checks and view background
 * builders. Purchase acknowledgement runs in a fixed order: state check, signature check, token
 * check, then the billing call, and it stops quietly at the first check that fails. The two limit
 * updaters share the app's preference store, only ever raise their stored maximum, and return the
 * stored value. Several background builders finish with addRippleForeground, which reads the
 * view's current background, so it runs after the background is assigned.
 */
package app.helpers

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.edit
import com.android.billingclient.api.Purchase
import com.prilanix.batterymeter.R
import com.prilanix.batterymeter.services.BatteryService
import app.billing.PurchaseRequest
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.dialog.SettingsClickListener
import app.reporting.ErrorReporter
import app.model.SpeedometerData
import app.model.SpeedometerStyle
import app.model.SpeedometerStyleData
import app.prefs.AppPrefs
import app.purchase.PurchaseResult
import app.report.BillingClientWrapper
import app.security.SignatureVerifier
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.IOException
import kotlin.math.ceil

object AppUtils {
/**
 * Six entries, each pairing a style with its preview drawable, a boolean flag and an integer, kept
 * in the listed order.
 */
@JvmField
val speedometerStyles = listOf(
    SpeedometerStyleData(SpeedometerStyle.DEFAULT, R.drawable.speedometer_two, false, 2425345),
    SpeedometerStyleData(SpeedometerStyle.IOS_LIKE, R.drawable.speedometer_one, true, 67765),
    SpeedometerStyleData(
        SpeedometerStyle.THICK_PROGRESS,
        R.drawable.speedometer_three,
        false,
        967894
    ),
    SpeedometerStyleData(
        SpeedometerStyle.DASHED_DEFAULT,
        R.drawable.speedometer_five,
        false,
        1425345
    ),
    SpeedometerStyleData(
        SpeedometerStyle.DASHED_IOS_LIKE,
        R.drawable.speedometer_four,
        true,
        17765
    ),
    SpeedometerStyleData(
        SpeedometerStyle.DASHED_THICK_PROGRESS,
        R.drawable.speedometer_six,
        true,
        167894
    ),
)

/**
 * Eleven font entries, each with a font resource, a boolean flag and an ID from 1001 to 1011.
 */
@JvmField
val fontOptions = listOf(
    (SpeedometerData(R.font.outfit_medium, false, 1001)),
    (SpeedometerData(R.font.alfa_slab_one, false, 1002)),
    (SpeedometerData(R.font.monoton_regular, true, 1003)),
    (SpeedometerData(R.font.zina_regular, true, 1004)),
    (SpeedometerData(R.font.orbitron, false, 1005)),
    (SpeedometerData(R.font.dotgothic16, false, 1006)),
    (SpeedometerData(R.font.quicksand_medium, false, 1007)),
    (SpeedometerData(R.font.array_semibold, true, 1008)),
    (SpeedometerData(R.font.bevellier_semibold, true, 1009)),
    (SpeedometerData(R.font.kola_regular, true, 1010)),
    (SpeedometerData(R.font.nippo_medium, true, 1011)),
)

/**
 * Nine color entries continue the ID sequence from 1012 to 1020, so their IDs do not overlap the
 * font IDs.
 */
@JvmField
val colorOptions = listOf(
    SpeedometerData(R.color.speedometer_fill_color_1, false, 1012),
    SpeedometerData(R.color.speedometer_fill_color_2, false, 1013),
    SpeedometerData(R.color.speedometer_fill_color_3, false, 1014),
    SpeedometerData(R.color.speedometer_fill_color_4, false, 1015),
    SpeedometerData(R.color.speedometer_fill_color_5, true, 1016),
    SpeedometerData(R.color.speedometer_fill_color_6, true, 1017),
    SpeedometerData(R.color.speedometer_fill_color_7, true, 1018),
    SpeedometerData(R.color.speedometer_fill_color_8, true, 1019),
    SpeedometerData(R.color.speedometer_primary_100, true, 1020),
)

@JvmStatic
fun acknowledgePurchase(
    billingClient: BillingClientWrapper?,
    purchase: Purchase,
    token: String?
) {
    // A null client makes the whole call a no-op.
    if (billingClient == null) return
    // Only purchased and not yet acknowledged purchases go on; pending or already acknowledged
    // ones return here.
    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
        return
    }

    try {
        // A false result logs an event and returns, so an unverified purchase is never
        // acknowledged.
        if (!SignatureVerifier.verifyPurchase(
                purchase.originalJson,
                purchase.signature
            )
        ) {
            AnalyticsLogger.logEvent("invalid_purchase_signature", null, 254)
            return
        }
    } catch (e: IOException) {
        // An IOException is reported and logged like a bad signature, so acknowledgement is
        // skipped in both cases.
        ErrorReporter.getInstance().recordException(e)
        AnalyticsLogger.logEvent("invalid_purchase_signature", null, 254)
        return
    }

    // This exception is not caught here, so a missing token reaches the caller.
    val validatedToken = purchase.purchaseToken
        ?: throw IllegalArgumentException("Purchase token must be set")
    val aknParams = PurchaseRequest().apply {
        purchaseToken = validatedToken
    }

    // The token parameter travels inside the PurchaseResult callback and is separate from the
    // purchase's own token used in the request.
    billingClient.acknowledgePurchase(
        aknParams,
        PurchaseResult(2, token)
    )
}

@JvmStatic
@ColorInt
fun resolveThemeAttribute(context: Context, @AttrRes attrId: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows attribute references to the final value, and for a color attribute data
    // holds the packed color. If nothing resolves, data keeps the TypedValue default of 0.
    context.theme.resolveAttribute(attrId, typedValue, true)
    return typedValue.data
}

@JvmStatic
fun updateMaxSpeedLimit(speed: Int): Int {
    val pref = AppPrefs.mPref
    // The stored maximum defaults to 1000 when nothing has been saved yet.
    val currentMax = pref.getInt("jjksjflksfjslkj45l3k", 1000)
    if (speed > currentMax) {
        // Round up to the next multiple of 500
        val newMax = ((speed + 499) / 500) * 500
        AppPrefs.mPref.edit {
            putInt("jjksjflksfjslkj45l3k", newMax)
        }
    }
    // The value is read back from preferences, so a speed at or below the current maximum returns
    // it unchanged and the maximum never goes down.
    return AppPrefs.mPref.getInt("jjksjflksfjslkj45l3k", 1000)
}

@JvmStatic
fun updateMaxPowerLimit(power: Double): Int {
    val pref = AppPrefs.mPref
    val currentMax = pref.getInt("dflkjg4kj54l562h4", 5)
    if (power > currentMax) {
        // Round up to the next multiple of 5
        val newMax = (ceil(power).toInt() + 4) / 5 * 5
        AppPrefs.mPref.edit {
            putInt("dflkjg4kj54l562h4", newMax)
        }
    }
    return AppPrefs.mPref.getInt("dflkjg4kj54l562h4", 5)
}

@JvmStatic
fun normalizeScale(value: Int): Int {
    // Small values are scaled up by 1000, then halved until they fall within 80 000
    var result = if (value < 80) value * 1000 else value
    // For example, 50 becomes 50000 and is returned, while 200000 halves to 100000 and then to
    // 50000. Values from 80 to 80999 return unchanged, and negatives are multiplied and never
    // enter the loop.
    while (result / 1000 > 80) {
        result /= 2
    }
    return result
}

@JvmStatic
fun dpToPx(dp: Int): Int {
    // This uses the system density rather than a Context's, and toInt truncates: 3 dp at density
    // 2.625 gives 7.875, returned as 7.
    val densityScale = Resources.getSystem().displayMetrics.density
    return (dp * densityScale).toInt()
}

@JvmStatic
fun dpToPxFloat(dp: Int): Float {
    val densityScale = Resources.getSystem().displayMetrics.density
    // Same conversion as dpToPx, without truncation.
    return (dp * densityScale)
}

@JvmStatic
fun isCharging(context: Context): Boolean {
    // With a null receiver, registerReceiver registers nothing and returns the last sticky battery
    // intent. The BatteryManager lookup only gates this call, and a null service leads to false.
    val batteryStatus = ContextCompat.getSystemService(
        context, BatteryManager::class.java
    )?.let {
        val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        context.registerReceiver(null, iFilter)
    }

    // A missing intent or extra gives -1, which matches neither status, so the result is false. A
    // full battery counts as charging.
    val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
    return (status == BatteryManager.BATTERY_STATUS_CHARGING ||
            status == BatteryManager.BATTERY_STATUS_FULL)
}

@JvmStatic
fun isNotificationListenerEnabled(context: Context): Boolean {
    // A null setting gives false. Otherwise the check only asks whether the package name appears
    // anywhere in the stored string.
    val enabledListeners = Settings.Secure.getString(
        context.contentResolver,
        "enabled_notification_listeners"
    )
    val packageName = context.packageName
    return enabledListeners?.contains(packageName) == true
}

@JvmStatic
fun isBatteryServiceRunning(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A matching service counts only when it runs in the foreground, so a background instance of
    // it still returns false.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (BatteryService::class.java.name == service.service.className) {
            if (service.foreground) {
                return true
            }
        }
    }
    return false
}

@JvmStatic
fun Context.openCustomTab(url: String) {
    try {
        val linkBuilder = CustomTabsIntent.Builder().apply {
            setShowTitle(false)
            setUrlBarHidingEnabled(true)
        }
        val customTabsIntent = linkBuilder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    } catch (_: Exception) {
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }
}

/**
 * GradientDrawable expects eight radii as x/y pairs for the top-left, top-right, bottom-right and
 * bottom-left corners. A null view does nothing.
 */
@JvmStatic
fun setBackgroundWithCornerRadii(
    @ColorInt color: Int,
    view: View?,
    radii: List<Float>
) {
    view?.let {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(color)
        shape.cornerRadii = radii.toFloatArray()
        view.background = shape
    }
}

@JvmStatic
fun addRippleForeground(view: View) {
    // One empty state set matches every view state, so the ripple always uses this single color.
    val rippleColor = ColorStateList(
        arrayOf(intArrayOf()),
        intArrayOf(
            ContextCompat.getColor(view.context, R.color.primary_40)
        )
    )
    // The current background becomes the ripple mask, so the ripple takes the background's shape.
    view.foreground = RippleDrawable(rippleColor, null, view.background)
}

@JvmStatic
fun setRoundedBackground(view: View?, @ColorInt backgroundColor: Int, radius: Float) {
    view?.let {
        // Eight equal values, one x/y pair per corner, round all four corners alike.
        val cornerRadii = listOf(
            radius, radius,
            radius, radius,
            radius, radius,
            radius, radius
        ).toFloatArray()

        val shape = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            this.cornerRadii = cornerRadii
        }

        view.background = shape
        // This comes after the background assignment so the ripple mask is the new shape.
        addRippleForeground(view)
    }
}

@JvmStatic
fun setStrokedBackground(
    view: ViewGroup?,
    @ColorInt backgroundColor: Int,
    radius: Float,
    @ColorInt strokeColor: Int,
    strokeWidth: Float,
) {
    // Unlike setStrokedLayoutBackground, this adds no ripple foreground.
    if (view != null) {
        val cornerRadii = listOf(
            radius, radius,
            radius, radius,
            radius, radius,
            radius, radius
        ).toFloatArray()
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)

            // A dash width of 0 draws a solid stroke, and the width is truncated to whole pixels,
            // so 1.5f draws 1.
            setStroke(
                strokeWidth.toInt(), strokeColor,
                0f, 0f
            )
            this.cornerRadii = cornerRadii
        }
        view.background = drawable
    }
}

@JvmStatic
fun setStrokedLayoutBackground(
    view: FrameLayout?,
    @ColorInt backgroundColor: Int,
    radius: Float,
    @ColorInt strokeColor: Int,
    strokeWidth: Float,
) {
    if (view == null) return
    val cornerRadii = listOf(
        radius, radius,
        radius, radius,
        radius, radius,
        radius, radius
    ).toFloatArray()
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(backgroundColor)
        this.cornerRadii = cornerRadii
        setStroke(
            strokeWidth.toInt(),
            strokeColor, 0f, 0f
        )
    }
    view.background = drawable

    // The ripple is added after the stroked background is set, so it uses that drawable as its
    // mask.
    addRippleForeground(view)
}

@JvmStatic
fun showNotificationAccessDialog(context: Context) {
    MaterialAlertDialogBuilder(context).apply {
        setTitle(context.getString(R.string.notification_access_required))
        setMessage(
            context.getString(
                R.string.to_enable_media_player_controls_the_app_needs_notification_access_permission_do_you_want_to_proceed
            )
        )
        // The positive button passes the context on to SettingsClickListener, while the negative
        // button only uses DialogDismissListener.
        setPositiveButton(context.getString(R.string.okay), SettingsClickListener(1, context))
        setNegativeButton(context.getString(R.string.cancel), DialogDismissListener(1))
    }.create().show()
}

@JvmStatic
fun Context.showToast(message: String) {
    val mainLooper = Looper.getMainLooper()
    val currentLooper = Looper.myLooper()
    // Looper.myLooper is null on threads without a looper, and this comparison lets only the main
    // thread show the toast directly.
    if (currentLooper == mainLooper) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    } else {
        // Toasts must be shown from the main thread
        val handler = Handler(Looper.getMainLooper())
        // The toast is queued on the main thread, so this call returns before the toast appears.
        handler.post { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }
}
}
