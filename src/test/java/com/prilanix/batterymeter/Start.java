package com.prilanix.batterymeter;

import android.app.Activity;
import android.content.ComponentName;
import android.app.Service;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.BatteryManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The app's start under Robolectric, its host here: the manifest's application is created, the
 * launcher activity (or the one -Dactivity names, e.g. .ui.activities.about.AboutActivity) is
 * brought to resumed, and a PNG of its screen is written under target/. Run by the README's start
 * command; not part of the test run.
 * <p>As the system would, the host creates the manifest's providers, answers a bind to one of the app's services with that service's
 * binder, and holds the battery state: -Dbattery.level=57 -Dbattery.plugged=ac|usb|none
 * -Dbattery.current=1200 (mA). Prefs are
 * saved before the application is created, with -Dpref.KEY=VALUE (VALUE as text, or b:true, i:3, l:5, f:1.5).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {
    @Test
    public void start() throws Exception {
        // The application is created lazily: the prefs are saved first, in the app's default shared
        // preferences file, so that MyApplication.onCreate reads them as an app started with saved prefs.
        String pkg = Start.class.getPackageName();
        Path saved = RuntimeEnvironment.getTempDirectory().createIfNotExists(pkg + "-dataDir").resolve("shared_prefs");
        StringBuilder prefs = new StringBuilder("<map>");
        for (String key : System.getProperties().stringPropertyNames()) {
            if (!key.startsWith("pref.")) continue;
            String value = System.getProperty(key), pref = key.substring(5), v = value.substring(Math.min(2, value.length()));
            String type = value.startsWith("b:") ? "boolean" : value.startsWith("i:") ? "int" : value.startsWith("l:") ? "long" : value.startsWith("f:") ? "float" : null;
            prefs.append(type != null ? "<" + type + " name=\"" + pref + "\" value=\"" + v + "\"/>"
                    : "<string name=\"" + pref + "\">" + value.replace("&", "&amp;").replace("<", "&lt;") + "</string>");
        }
        Files.createDirectories(saved);
        Files.write(saved.resolve(pkg + "_preferences.xml"), prefs.append("</map>").toString().getBytes(StandardCharsets.UTF_8));
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo manifest = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
        for (ProviderInfo info : manifest.providers) {
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
        String plugged = System.getProperty("battery.plugged", "none");
        int plug = plugged.equals("ac") ? BatteryManager.BATTERY_PLUGGED_AC : plugged.equals("usb") ? BatteryManager.BATTERY_PLUGGED_USB : 0;
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(System.getProperty("battery.level", "80")))
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plug)
                .putExtra(BatteryManager.EXTRA_STATUS, plug != 0 ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        Shadows.shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW,
                1000 * Integer.parseInt(System.getProperty("battery.current", plug != 0 ? "1200" : "-300")));
        for (ServiceInfo info : manifest.services) {
            // The app's own services; those behind a permission are bound by the system only.
            if (info.permission != null || !info.name.startsWith(app.getPackageName())) continue;
            ComponentName component = new ComponentName(app, info.name);
            Intent bind = new Intent().setComponent(component);
            Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), bind).create().get();
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.onBind(bind));
        }
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            String cls = name.startsWith(".") ? app.getPackageName() + name : name;
            intent = new Intent().setComponent(new ComponentName(app, cls));
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.out", "target/screen-" + type.getSimpleName() + ".png")).getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + type.getName() + " (title: " + activity.getTitle() + "), screen: " + out);
    }
}
