/*
 * Turns one battery-status Intent into display text, writes it into the first seven slots of a
 * DetailsFragment's item list, then tells the fragment's adapter to redraw those slots. It is a
 * Kotlin coroutine body: invoke builds a fresh copy through create and runs invokeSuspend once,
 * which finishes without suspending. The intent's extras supply voltage, temperature, status, plug
 * type, health, level and scale. The shared preferences pick the temperature unit, and the
 * capacity passed in fills the last slot. The fragment's view must already have been set up so
 * that its list and adapter exist.
 */
package app.battery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import com.prilanix.batterymeter.R;

import app.helpers.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.prefs.AppPrefs;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import adapters.InfoAdapter;

import model.InfoItem;

import kotlinx.coroutines.CoroutineScope;

public final class BatteryInfoUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Intent intent;
    public final DetailsFragment fragment;
    /**
     * Capacity in mAh as given by the caller; zero is shown as "Unknown".
     */
    public final long capacity;

    /**
     * The arity 2 passed to super matches the two arguments invoke receives, a scope and a
     * continuation.
     */
    public BatteryInfoUpdate(Intent intent, DetailsFragment fragment, long capacity, Continuation continuation) {
        super(2, continuation);
        this.intent = intent;
        this.fragment = fragment;
        this.capacity = capacity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; each run gets a new instance carrying the same intent,
        // fragment and capacity.
        return new BatteryInfoUpdate(this.intent, this.fragment, this.capacity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BatteryInfoUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value, before any work
        // is done.
        ResultKt.throwOnFailure(obj);
        Intent intent = this.intent;
        int voltageMv = AppUtils.normalizeScale(intent.getIntExtra("voltage", 0));
        int temperatureTenths = intent.getIntExtra("temperature", -1);
        // The extra is in tenths of a degree Celsius, so 312 becomes 31.2.
        double temperature = temperatureTenths / 10.0d;
        boolean charging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;
        int plugged = intent.getIntExtra("plugged", -1);
        DetailsFragment detailsFragment = this.fragment;
        // Any plug type other than AC, USB, wireless and dock, including a missing extra, shows as
        // not plugged.
        String pluggedText = plugged != BatteryManager.BATTERY_PLUGGED_AC ? plugged != BatteryManager.BATTERY_PLUGGED_USB ? plugged != BatteryManager.BATTERY_PLUGGED_WIRELESS ? plugged != BatteryManager.BATTERY_PLUGGED_DOCK ? detailsFragment.getString(R.string.not_plugged) : "Dock" : detailsFragment.getString(R.string.wireless) : "USB" : "AC";
        int health = intent.getIntExtra("health", -1);
        // Health codes without a label here, and a missing extra, show "Unknown".
        String healthText = health != BatteryManager.BATTERY_HEALTH_GOOD ? health != BatteryManager.BATTERY_HEALTH_OVERHEAT ? health != BatteryManager.BATTERY_HEALTH_DEAD ? health != BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ? health != BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ? "Unknown" : detailsFragment.getString(R.string.unspecified_failure) : detailsFragment.getString(R.string.over_voltage) : detailsFragment.getString(R.string.dead) : detailsFragment.getString(R.string.overheat) : detailsFragment.getString(R.string.good);
        Intrinsics.checkNotNull(healthText);
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        // Level is scaled to a float percentage, so level 45 of scale 100 gives 45.0; a zero scale
        // gives 0.0 instead of dividing by zero.
        float levelPercent = scale != 0 ? (float) (level * 100) / scale : 0.0f;
        SharedPreferences sharedPreferences = AppPrefs.mPref;
        // Reading the preferences before AppPrefs has set mPref throws here instead of falling
        // back to a default.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        String unit = sharedPreferences.getString("temperature_unit_pref", "celsius");
        String temperatureText;
        // A null stored value falls back to Celsius, and any stored value other than "fahrenheit"
        // also shows Celsius.
        if (Intrinsics.areEqual(unit != null ? unit : "celsius", "fahrenheit")) {
            // Example: 31.2 becomes 31.2 × 9 / 5 + 32 = 88.16, printed with one decimal as 88.2°F.
            temperatureText = String.format("%.1f°F", (temperature * 9) / 5 + 32);
            Intrinsics.checkNotNullExpressionValue(temperatureText, "format(...)");
        } else {
            temperatureText = String.format("%.1f°C", temperature);
            Intrinsics.checkNotNullExpressionValue(temperatureText, "format(...)");
        }
        // The list must already hold at least seven entries, otherwise set throws. Each slot gets
        // a new label as well as a value, in the order DetailsFragment first filled them.
        ArrayList items = detailsFragment.items;
        StringBuilder voltageText = new StringBuilder();
        voltageText.append(voltageMv);
        voltageText.append("mV");
        String voltageLabel = detailsFragment.getString(R.string.voltage);
        Intrinsics.checkNotNullExpressionValue(voltageLabel, "getString(...)");
        items.set(0, new InfoItem(voltageText.toString(), voltageLabel));
        String temperatureLabel = detailsFragment.getString(R.string.temperature);
        Intrinsics.checkNotNullExpressionValue(temperatureLabel, "getString(...)");
        items.set(1, new InfoItem(temperatureText, temperatureLabel));
        StringBuilder levelText = new StringBuilder();
        // Appending the float keeps its decimal part, so the slot reads "45.0%" rather than "45%".
        levelText.append(levelPercent);
        levelText.append('%');
        String levelLabel = detailsFragment.getString(R.string.battery_level);
        Intrinsics.checkNotNullExpressionValue(levelLabel, "getString(...)");
        items.set(2, new InfoItem(levelText.toString(), levelLabel));
        String statusText = detailsFragment.getString(charging ? R.string.charging_small : R.string.discharging_small);
        Intrinsics.checkNotNull(statusText);
        String statusLabel = detailsFragment.getString(R.string.charge_status);
        Intrinsics.checkNotNullExpressionValue(statusLabel, "getString(...)");
        items.set(3, new InfoItem(statusText, statusLabel));
        String pluggedLabel = detailsFragment.getString(R.string.plugged);
        Intrinsics.checkNotNullExpressionValue(pluggedLabel, "getString(...)");
        items.set(4, new InfoItem(pluggedText, pluggedLabel));
        String healthLabel = detailsFragment.getString(R.string.health);
        Intrinsics.checkNotNullExpressionValue(healthLabel, "getString(...)");
        items.set(5, new InfoItem(healthText, healthLabel));
        long capacity = this.capacity;
        String capacityText = "Unknown";
        // A zero capacity is shown as "Unknown"; 4000 shows as "4000 mAh".
        if (capacity != 0) {
            capacityText = capacity + " mAh";
        }
        String capacityLabel = detailsFragment.getString(R.string.max_capacity);
        Intrinsics.checkNotNullExpressionValue(capacityLabel, "getString(...)");
        items.set(6, new InfoItem(capacityText, capacityLabel));
        InfoAdapter infoAdapter = detailsFragment.adapter;
        if (infoAdapter != null) {
            // Only positions 0 to 6 are refreshed; the manufacturer and model entries after them
            // are never touched here.
            infoAdapter.notifyItemRangeChanged(0, 7);
            return Unit.INSTANCE;
        }
        // Reached when the fragment's view was never created, so no adapter has been assigned.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
