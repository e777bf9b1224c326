package app.battery;

import android.content.Intent;
import android.content.SharedPreferences;

import com.prilanix.batterymeter.R;

import app.helpers.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.prefs.AppPrefs;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import adapters.InfoAdapter;

import model.InfoItem;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body with two inputs, a scope and a continuation, that turns one battery broadcast
 * Intent into display text and writes it into the first seven slots of the fragment's item list.
 */
public final class BatteryInfoUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Intent intent;
    public final DetailsFragment fragment;
    public final long capacity;

    public BatteryInfoUpdate(Intent intent, DetailsFragment fragment, long capacity, Continuation continuation) {
        super(2, continuation);
        this.intent = intent;
        this.fragment = fragment;
        this.capacity = capacity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh copy carrying the same intent, fragment and capacity, so one
        // instance can be started more than once.
        return new BatteryInfoUpdate(this.intent, this.fragment, this.capacity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BatteryInfoUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Intent intent = this.intent;
        int normalizeScale = AppUtils.normalizeScale(intent.getIntExtra("voltage", 0));
        int intExtra = intent.getIntExtra("temperature", -1);
        // The temperature extra is in tenths of a degree Celsius, so 315 becomes 31.5; a missing
        // extra gives -0.1.
        double d = intExtra / 10.0d;
        // Only the charging status counts as charging; full, discharging and missing all show as
        // discharging.
        boolean z = intent.getIntExtra("status", -1) == 2;
        int intExtra2 = intent.getIntExtra("plugged", -1);
        DetailsFragment detailsFragment = this.fragment;
        // Plug codes 1, 2, 4 and 8 map to AC, USB, wireless and dock; any other value, including a
        // missing extra, shows as not plugged.
        String string = intExtra2 != 1 ? intExtra2 != 2 ? intExtra2 != 4 ? intExtra2 != 8 ? detailsFragment.getString(R.string.not_plugged) : "Dock" : detailsFragment.getString(R.string.wireless) : "USB" : "AC";
        int intExtra3 = intent.getIntExtra("health", -1);
        // Health codes 2 to 6 get a label; every other code, and a missing extra, shows "Unknown".
        String string2 = intExtra3 != 2 ? intExtra3 != 3 ? intExtra3 != 4 ? intExtra3 != 5 ? intExtra3 != 6 ? "Unknown" : detailsFragment.getString(R.string.unspecified_failure) : detailsFragment.getString(R.string.over_voltage) : detailsFragment.getString(R.string.dead) : detailsFragment.getString(R.string.overheat) : detailsFragment.getString(R.string.good);
        Intrinsics.checkNotNull(string2);
        int intExtra4 = intent.getIntExtra("level", -1);
        int intExtra5 = intent.getIntExtra("scale", -1);
        // Level as a percentage of scale, e.g. level 45 of scale 50 gives 90.0, shown as "90.0%";
        // a zero scale gives 0.0 instead of dividing by zero.
        float f = intExtra5 != 0 ? (float) (intExtra4 * 100) / intExtra5 : 0.0f;
        SharedPreferences sharedPreferences = AppPrefs.mPref;
        // Preferences must be loaded before this runs, otherwise this throws.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        String string3 = sharedPreferences.getString("temperature_unit_pref", "celsius");
        String format;
        // Any stored value other than "fahrenheit", including null, shows Celsius.
        if (Intrinsics.areEqual(string3 != null ? string3 : "celsius", "fahrenheit")) {
            // 31.5 °C becomes 31.5 * 9 / 5 + 32 = 88.7 °F.
            format = String.format("%.1f°F", Arrays.copyOf(new Object[]{new Double((d * 9) / 5 + 32)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        } else {
            format = String.format("%.1f°C", Arrays.copyOf(new Object[]{new Double(d)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        }
        // The list must already hold at least seven entries, otherwise set throws. Each slot gets
        // a new label as well as a value, in the order DetailsFragment first filled them.
        ArrayList arrayList = detailsFragment.items;
        StringBuilder sb = new StringBuilder();
        sb.append(normalizeScale);
        sb.append("mV");
        String string4 = detailsFragment.getString(R.string.voltage);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        arrayList.set(0, new InfoItem(sb.toString(), string4));
        String string5 = detailsFragment.getString(R.string.temperature);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        arrayList.set(1, new InfoItem(format, string5));
        StringBuilder sb2 = new StringBuilder();
        sb2.append(f);
        sb2.append('%');
        String string6 = detailsFragment.getString(R.string.battery_level);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
        arrayList.set(2, new InfoItem(sb2.toString(), string6));
        String string7 = detailsFragment.getString(z ? R.string.charging_small : R.string.discharging_small);
        Intrinsics.checkNotNull(string7);
        String string8 = detailsFragment.getString(R.string.charge_status);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
        arrayList.set(3, new InfoItem(string7, string8));
        String string9 = detailsFragment.getString(R.string.plugged);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
        arrayList.set(4, new InfoItem(string, string9));
        String string10 = detailsFragment.getString(R.string.health);
        Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
        arrayList.set(5, new InfoItem(string2, string10));
        long j = this.capacity;
        String str = "Unknown";
        // A capacity of 0 means it could not be read and shows "Unknown".
        if (j != 0) {
            str = j + " mAh";
        }
        String string11 = detailsFragment.getString(R.string.max_capacity);
        Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
        arrayList.set(6, new InfoItem(str, string11));
        InfoAdapter imageSelectionAdapter = detailsFragment.adapter;
        if (imageSelectionAdapter != null) {
            // Only the seven slots rewritten above are reported as changed; the manufacturer and
            // model slots stay as first filled.
            imageSelectionAdapter.notifyItemRangeChanged(0, 7);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
