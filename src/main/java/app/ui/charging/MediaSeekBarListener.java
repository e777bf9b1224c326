/*
 * Seeks the charging screen's media playback when the user drags the seek bar, reaching the
 * session's controller through the activity's bound BatteryService.
 */
package app.ui.charging;

import android.media.session.MediaController;
import android.widget.SeekBar;

import com.prilanix.batterymeter.services.BatteryService;
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

/**
 * The media block's seek bar: a drag by the user seeks the media session to the position (ms).
 */
public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BatteryChargingAnimationActivity activity;

    public MediaSeekBarListener(BatteryChargingAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BatteryService service = activity.batteryService;
        // Progress set by code (fromUser false) is skipped; otherwise every position update would
        // also send a seek. Before the service binds, or after it disconnects, drags do nothing.
        if (fromUser && service != null) {
            MediaController controller = service.mediaController;
            // The service may hold no controller, and then the drag has no effect.
            if (controller != null) {
                controller.getTransportControls().seekTo(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
