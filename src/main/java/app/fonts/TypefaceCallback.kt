package app.fonts

import android.graphics.Typeface
import app.motion.MotionHelper

/** Hands a loaded typeface to the helper on the main thread. */
class TypefaceCallback(private val helper: MotionHelper, private val type: Int, private val typeface: Typeface) : Runnable {
    override fun run() = helper.onTypefaceReady(typeface)
}
