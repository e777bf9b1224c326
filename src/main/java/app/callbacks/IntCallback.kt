package app.callbacks

import app.motion.MotionHelper

/** Hands a value to the helper on the main thread. */
class IntCallback(private val helper: MotionHelper, private val value: Int, private val type: Int) : Runnable {
    override fun run() = helper.onProgressChanged(value)
}
