package app.shapes

/** Receives the points MotionHelper.onCubicPoints works out. */
interface PointCallback
