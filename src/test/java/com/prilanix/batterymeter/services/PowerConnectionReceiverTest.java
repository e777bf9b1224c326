/*
 * Exercises PowerConnectionReceiver on two broadcasts. After a boot with the flag set, it restarts
 * BatteryService. On power connect, it enqueues a PowerConnectionWorker, and a worker built by
 * hand then posts its notification.
 */
package com.prilanix.batterymeter.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.UUID;

import app.prefs.AppPrefs;

/** Boot restart and the power-connected worker. */
@RunWith(RobolectricTestRunner.class)
public class PowerConnectionReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void bootWithFlagOnRestartsService() {
        // The receiver restarts the service after boot only in this test's setup, with this flag
        // set to true.
        AppPrefs.mPref.edit().putBoolean("j65kl7j756k6l6756j", true).apply();
        new PowerConnectionReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(BatteryService.class.getName(), started.getComponent().getClassName());
        // The restart uses the same "start_service" action the service tests use to start it.
        assertEquals("start_service", started.getAction());
    }

    @Test
    public void powerConnectedEnqueuesWorkerThatPostsNotification() throws Exception {
        // What the manifest's androidx.startup WorkManagerInitializer does at process start.
        WorkManager.initialize(app, new Configuration.Builder().build());
        new PowerConnectionReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        // The worker class's name is used as the tag, so exactly one matching entry shows that one
        // piece of work was enqueued.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(PowerConnectionWorker.class.getName()).get();
        assertEquals(1, work.size());

        // Granted so that posting is not blocked by the runtime notification permission that
        // Android 13 and later require.
        Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Data input = new Data.Builder().putString("action_type", Intent.ACTION_POWER_CONNECTED).build();
        // Builds the worker directly, with every executor running tasks inline on the calling
        // thread. This way doWork runs synchronously without the scheduler, with the action passed
        // in the input data.
        PowerConnectionWorker worker = new PowerConnectionWorker(app, new WorkerParameters(UUID.randomUUID(), input, List.of(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                WorkerFactory.getDefaultWorkerFactory(), null, null));
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        Notification n = Shadows.shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(PowerConnectionWorker.POWER_NOTIFICATION_ID);
        assertNotNull(n);
        // The notification must be posted under POWER_NOTIFICATION_ID on that channel.
        assertEquals("gsflgjkl43k5j34lk5j", n.getChannelId());
    }
}
