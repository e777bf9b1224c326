/*
 * Relays torch mode changes from CameraManager for any camera id. The listener receives the new
 * state first, then the controller's torchOn is set to match.
 */
package app.helpers;

import android.hardware.camera2.CameraManager;

import kotlin.jvm.functions.Function1;

public final class TorchStateCallback extends CameraManager.TorchCallback {
    public final Function1 listener;
    public final ChargingTorchController torchController;

    public TorchStateCallback(Function1 listener, ChargingTorchController torchController) {
        this.listener = listener;
        this.torchController = torchController;
    }

    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        listener.invoke(enabled);
        this.torchController.torchOn = enabled;
    }
}
