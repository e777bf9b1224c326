package app.helpers;

import android.hardware.camera2.CameraManager;

import callbacks.TorchModeHandler;
import functions.SingleArgFunction;

public final class TorchStateCallback extends CameraManager.TorchCallback {
    public final SingleArgFunction listener;
    public final ChargingTorchController torchState;

    public TorchStateCallback(TorchModeHandler listener, ChargingTorchController torchState) {
        this.listener = listener;
        this.torchState = torchState;
    }

    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        // The listener is told first, then torchOn is updated. cameraId is ignored, so a torch
        // change on any camera is recorded.
        listener.invoke(enabled);
        this.torchState.torchOn = enabled;
    }
}
