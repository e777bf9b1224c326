/*
 * Routes clicks from the charging screen's controls to one action, chosen by the mode fixed at
 * construction. Modes 0 and 1 both call BatteryChargingAnimationActivity.launchPackage. Modes 2 to
 * 4 drive media playback through the MediaController held by the activity's BatteryService. Any
 * other mode opens MainActivity. The media modes read activity.batteryService at click time and do
 * nothing when it or its controller is null.
 */
package app.ui.charging;

import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;

import com.prilanix.batterymeter.services.BatteryService;
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;
import com.prilanix.batterymeter.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingControlClickListener implements View.OnClickListener {
    public final int mode;
    public final BatteryChargingAnimationActivity activity;

    public ChargingControlClickListener(BatteryChargingAnimationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each case first runs checkNotNullParameter on activity, which throws if activity is
        // null, before doing anything else.
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryChargingAnimationActivity.launchPackage(activity);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryChargingAnimationActivity.launchPackage(activity);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The service is read on every click rather than stored, so the listener uses
                // whichever service the activity holds at that moment.
                BatteryService service = activity.batteryService;
                if (service != null) {
                    MediaController controller = service.mediaController;
                    if (controller != null) {
                        PlaybackState playback = controller.getPlaybackState();
                        // Only a playing session is paused. Paused, stopped, buffering or a missing
                        // state all lead to play.
                        if (playback != null && playback.getState() == PlaybackState.STATE_PLAYING) {
                            // The mediaController field is read again instead of reusing
                            // controller, and each getTransportControls result is null-checked
                            // before use.
                            MediaController pauseController = service.mediaController;
                            if (pauseController != null) {
                                MediaController.TransportControls transport = pauseController.getTransportControls();
                                if (transport != null) {
                                    transport.pause();
                                }
                            }
                            return;
                        }
                    }
                    // Reached when the state is anything but playing, including a null state, so a
                    // paused session gets play(). If the controller was null at the first check,
                    // this read is checked again and play() is skipped while it is still null.
                    MediaController playController = service.mediaController;
                    if (playController != null) {
                        MediaController.TransportControls transport = playController.getTransportControls();
                        if (transport != null) {
                            transport.play();
                        }
                    }
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryService service = activity.batteryService;
                if (service != null) {
                    MediaController controller = service.mediaController;
                    if (controller != null) {
                        MediaController.TransportControls transport = controller.getTransportControls();
                        if (transport != null) {
                            // Skip commands go to whatever session the controller is attached to.
                            // No playback state is checked first.
                            transport.skipToPrevious();
                        }
                    }
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryService service = activity.batteryService;
                if (service != null) {
                    MediaController controller = service.mediaController;
                    if (controller != null) {
                        MediaController.TransportControls transport = controller.getTransportControls();
                        if (transport != null) {
                            transport.skipToNext();
                        }
                    }
                }
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any mode other than 0 to 4 lands here and opens MainActivity from the charging
                // screen.
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
        }
    }
}
