package com.prilanix.batterymeter.ui.activities;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.prilanix.batterymeter.services.BatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Charging2ShotTmp {
    @Test
    public void shot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(app);
        AppPrefs.mPref.edit().putBoolean("gewedsjljfdslkgjskgj", true).putBoolean("5j5l34kj534lk534", true).commit();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100)
                .putExtra("status", 2).putExtra("plugged", 1).putExtra("voltage", 4200).putExtra("temperature", 312));
        Shadows.shadowOf(app.getSystemService(android.os.BatteryManager.class)).setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1500000);
        BatteryService service = Robolectric.buildService(BatteryService.class).create().get();
        Intent intent = new Intent(app, BatteryService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, BatteryService.class), service.onBind(intent));
        BatteryChargingAnimationActivity activity = Robolectric.buildActivity(BatteryChargingAnimationActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        java.util.ArrayList<app.model.NotificationData> list = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xffffffff);
            list.add(new app.model.NotificationData("p" + i, b));
        }
        activity.onQueueChanged(list);
        activity.onSessionChanged(new app.model.TrackInfo("A Song Title", "Some Artist", null));
        activity.onPlaybackChanged(30000, 180000, false);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/charging2_shot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SHOT callbacks=" + service.callbacks.size());
    }
}
