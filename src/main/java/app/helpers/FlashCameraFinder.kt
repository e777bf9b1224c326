/*
 * Acts as a no-argument function for ChargingTorchController, reading that holder's cameraManager
 * value and context. The kind fixed at construction decides which of the two results a given
 * instance yields, so one instance never switches between them.
 */
package app.helpers

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

class FlashCameraFinder(
    private val holder: ChargingTorchController,
    private val kind: Int
) : Function0<Any?> {
    /**
     * Kind 0 returns the id of the first back-facing camera with flash, or null if none; any other
     * kind returns the CameraManager service.
     */
    override fun invoke(): Any? {
        if (this.kind == 0) {
            // Camera ids are checked in the order the manager lists them, so the first match wins.
            // The manager value is cast again on each use.
            for (cameraId in (holder.cameraManager.value as CameraManager).getCameraIdList()) {
                val cameraCharacteristics =
                    (holder.cameraManager.value as CameraManager).getCameraCharacteristics(cameraId)
                // A missing flash key compares unequal to true, so it counts as no flash.
                val hasFlash = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                val facing =
                    cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) as Int?
                if (hasFlash && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return cameraId
                }
            }
            return null
        }
        return holder.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
}
