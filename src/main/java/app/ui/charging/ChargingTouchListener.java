/*
 * Press-and-hold handling for two charging-screen buttons. ACTION_DOWN enlarges the view, clears
 * activity.longPressed and posts activity.longPressRunnable on activity.mainHandler after
 * longPressDelayMs. ACTION_UP or ACTION_CANCEL shrinks the view back and checks where the finger
 * was released. A release inside the view cancels the posted runnable and, if longPressed is set
 * by then, performs the mode's action, with a toast for each failure case. Both branches share the
 * same gesture code and differ only in that action.
 */
package app.ui.charging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import app.helpers.AppUtils;
import app.helpers.ChargingTorchController;
import app.reporting.ErrorReporter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Press-and-hold control on the charging screen. Mode 0 toggles the flashlight and any other mode
 * opens the camera app. Either action runs only when the finger lifts inside the view and
 * activity.longPressed is true at that moment.
 */
public final class ChargingTouchListener implements View.OnTouchListener {
    public final int mode;
    public final BatteryChargingAnimationActivity activity;

    public ChargingTouchListener(BatteryChargingAnimationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Unit.INSTANCE serves as a success marker: it is copied into torchToggled or launched
        // when an action goes through, and a null marker afterwards selects the failure toast.
        Unit ignored = Unit.INSTANCE;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int action = motionEvent.getAction();
                Handler mainHandler = activity.mainHandler;
                Runnable longPressRunnable = activity.longPressRunnable;
                // Move and pointer events fall through and return false. A cancel is handled like
                // a release, so it still triggers the action if its coordinates are inside.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // Raw coordinates are relative to the screen, matching the
                        // getLocationOnScreen values below, so the bounds test works wherever the
                        // view sits.
                        float rawX = motionEvent.getRawX();
                        float rawY = motionEvent.getRawY();
                        // Undoes the 1.5x enlargement from ACTION_DOWN over 100 ms. Haptic
                        // feedback plays on both press and release.
                        view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        final int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        int left = location[0];
                        int top = location[1];
                        int right = left + view.getWidth();
                        // Example: a 50 by 50 view at screen position (100, 200) gives right 150
                        // and bottom 250. A release at (150, 250) counts as inside because both
                        // edges are inclusive, while (151, 250) returns false with no action.
                        int bottom = top + view.getHeight();
                        // Only act when the touch is released inside the view
                        if (rawX >= left && rawX <= right &&
                                rawY >= top && rawY <= bottom) {
                            // Cancel the callback posted on ACTION_DOWN so longPressRunnable does
                            // not run after the finger has lifted.
                            mainHandler.removeCallbacks(longPressRunnable);
                            // longPressed was reset to false on ACTION_DOWN. A release before
                            // anything sets it again does nothing here, though the event is still
                            // consumed by returning true.
                            if (activity.longPressed) {
                                ChargingTorchController torch = (ChargingTorchController) activity.torchController.getValue();
                                Context context = torch.context;
                                try {
                                    Unit torchToggled = null;
                                    final String id = (String) torch.flashCameraId.getValue();
                                    if (id != null) {
                                        CameraManager cameraManager = (CameraManager) torch.cameraManager.getValue();
                                        // Requests the opposite of torch.torchOn. This method does
                                        // not update torchOn itself.
                                        cameraManager.setTorchMode(id, (!torch.torchOn));
                                        torchToggled = ignored;
                                    }
                                    // A null flashCameraId means no camera with a flash was found,
                                    // so nothing was toggled.
                                    if (torchToggled == null) {
                                        AppUtils.showToast(context, context.getString(R.string.no_camera_with_flash_found));
                                    }
                                } catch (Exception e) {
                                    AppUtils.showToast(context, context.getString(R.string.something_went_wrong));
                                    ErrorReporter.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                // ACTION_DOWN returns true so the view keeps receiving the rest of the gesture,
                // including the ACTION_UP that triggers the action.
                view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(100).start();
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                activity.longPressed = false;
                mainHandler.postDelayed(longPressRunnable, activity.longPressDelayMs);
                return true;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                action = motionEvent.getAction();
                mainHandler = activity.mainHandler;
                longPressRunnable = activity.longPressRunnable;
                // Same press, release and bounds handling as mode 0. Only the action taken on a
                // qualifying release differs.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        float rawX = motionEvent.getRawX();
                        float rawY = motionEvent.getRawY();
                        view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        final int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        int left = location[0];
                        int top = location[1];
                        int right = left + view.getWidth();
                        int bottom = top + view.getHeight();
                        // Only act when the touch is released inside the view
                        if (rawX >= left && rawX <= right &&
                                rawY >= top && rawY <= bottom) {
                            mainHandler.removeCallbacks(longPressRunnable);
                            if (activity.longPressed) {
                                try {
                                    // The capture intent is used only to find which package
                                    // handles image capture. That package's launcher intent is
                                    // what actually gets started.
                                    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    final ComponentName camera = intent.resolveActivity(activity.getPackageManager());
                                    if (camera != null) {
                                        final String packageName = camera.getPackageName();
                                        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                                        final Intent launch = activity.getPackageManager()
                                                .getLaunchIntentForPackage(packageName);
                                        Unit launched = null;
                                        if (launch != null) {
                                            // NEW_TASK makes the camera app open in its own task
                                            // rather than in the charging screen's task.
                                            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(launch);
                                            launched = ignored;
                                        }
                                        if (launched == null) {
                                            AppUtils.showToast(activity, activity.getString(R.string.unable_to_open_camera));
                                        }
                                    } else {
                                        // No capture handler sets ignored to null and shows
                                        // no_camera_app_found. A handler without a launcher intent
                                        // shows only unable_to_open_camera, because ignored stays
                                        // non-null. A successful launch shows no toast.
                                        ignored = null;
                                    }
                                    if (ignored == null) {
                                        AppUtils.showToast(activity, activity.getString(R.string.no_camera_app_found));
                                    }
                                } catch (Exception e) {
                                    // The exception message fills the placeholder in
                                    // error_opening_camera after the exception is printed and
                                    // reported.
                                    Object[] objArr = new Object[1];
                                    e.printStackTrace();
                                    ErrorReporter.getInstance().recordException(e);
                                    objArr[0] = e.getMessage();
                                    AppUtils.showToast(activity, activity.getString(R.string.error_opening_camera, objArr));
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(100).start();
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                activity.longPressed = false;
                mainHandler.postDelayed(longPressRunnable, activity.longPressDelayMs);
                return true;
        }
    }
}
