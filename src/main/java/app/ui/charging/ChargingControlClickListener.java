package app.ui.charging;

import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;

import com.prilanix.batterymeter.services.BatteryService;
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;
import com.prilanix.batterymeter.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the charging screen controls. Modes 0 and 1 call launchPackage, 2 toggles play
 * and pause, 3 and 4 skip tracks, and any other value opens MainActivity. The media modes do
 * nothing without a service or a media controller.
 */
public final class ChargingControlClickListener implements View.OnClickListener {
    public final int mode;
    public final BatteryChargingAnimationActivity activity;

    public ChargingControlClickListener(BatteryChargingAnimationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                int i = BatteryChargingAnimationActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryChargingAnimationActivity.launchPackage(activity);
                return;
            }
            case 1: {
                int i2 = BatteryChargingAnimationActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryChargingAnimationActivity.launchPackage(activity);
                return;
            }
            case 2: {
                int i3 = BatteryChargingAnimationActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryService service = activity.batteryService;
                if (service != null) {
                    MediaController controller = service.mediaController;
                    if (controller != null) {
                        PlaybackState playback = controller.getPlaybackState();
                        // State 3 is PlaybackState.STATE_PLAYING. Only a playing session is
                        // paused. Paused, stopped, buffering or a missing state all lead to play.
                        if (playback != null && playback.getState() == 3) {
                            MediaController controller2 = service.mediaController;
                            if (controller2 != null) {
                                MediaController.TransportControls transport = controller2.getTransportControls();
                                if (transport != null) {
                                    transport.pause();
                                }
                            }
                            // Return here so the play call below does not resume the session that
                            // was just paused.
                            return;
                        }
                    }
                    MediaController controller3 = service.mediaController;
                    if (controller3 != null) {
                        MediaController.TransportControls transport2 = controller3.getTransportControls();
                        if (transport2 != null) {
                            transport2.play();
                        }
                    }
                }
                return;
            }
            case 3:
                int i4 = BatteryChargingAnimationActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryService service2 = activity.batteryService;
                if (service2 != null) {
                    MediaController controller4 = service2.mediaController;
                    if (controller4 != null) {
                        MediaController.TransportControls transport3 = controller4.getTransportControls();
                        if (transport3 != null) {
                            transport3.skipToPrevious();
                        }
                    }
                }
                return;
            case 4:
                int i5 = BatteryChargingAnimationActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryService service3 = activity.batteryService;
                if (service3 != null) {
                    MediaController controller5 = service3.mediaController;
                    if (controller5 != null) {
                        MediaController.TransportControls transport4 = controller5.getTransportControls();
                        if (transport4 != null) {
                            transport4.skipToNext();
                        }
                    }
                }
                return;
            default:
                int i6 = BatteryChargingAnimationActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Starts MainActivity on top without finishing this screen.
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
        }
    }
}
