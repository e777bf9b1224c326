/*
 * Counts down a sale on the paywall once per second and writes the remaining time as hours,
 * minutes and seconds into the fragment's tvTimeLeft text. On every tick it also saves both the
 * milliseconds left and the current wall-clock time to shared preferences. When the count reaches
 * zero it calls paywall.startCountdown.
 */
package app.upgrade;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.prefs.AppPrefs;

import com.prilanix.batterymeter.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SaleCountdownTimer extends CountDownTimer {
    public final PaywallFragment paywall;

    /**
     * startTime is the total duration in milliseconds, and a tick arrives every 1000 ms.
     */
    public SaleCountdownTimer(long startTime, PaywallFragment paywall) {
        super(startTime, 1000);
        this.paywall = paywall;
    }

    @Override
    public final void onFinish() {
        paywall.startCountdown();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Object[] objArr = new Object[3];
        // Hours are not wrapped, so any value of 100 hours or more prints three digits. For
        // example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown
        // as 01:02:05.
        objArr[0] = millisUntilFinished / 3600000;
        objArr[1] = (millisUntilFinished / 60000) % 60;
        objArr[2] = (millisUntilFinished / 1000) % 60;
        final String timeLeft = String.format("%02d:%02d:%02d", Arrays.copyOf(objArr, 3));

        var paywallBinding = paywall.binding;
        // binding must still be set when a tick fires. A tick after it is cleared throws instead
        // of updating the text, and nothing is saved.
        if (paywallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ((TextView) paywallBinding.tvTimeLeft).setText(paywall.getString(R.string.sale_time_left, timeLeft));
        }

        var prefs = AppPrefs.mPref;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        } else {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putLong("jsflaksj4l5j34l5jk4", millisUntilFinished);

            editor.apply();
        }

        // The current time is stored next to the remaining milliseconds, so together the pair
        // records how much time was left at which moment.
        long curTimeMillis = System.currentTimeMillis();
        prefs = AppPrefs.mPref;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        } else {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putLong("jlsdfgjsljg4ektjwlrwjrle", curTimeMillis);

            editor.apply();
        }
    }
}
