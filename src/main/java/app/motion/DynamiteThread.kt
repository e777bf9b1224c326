package app.motion

/** The "GmsDynamite" thread of the "dynamiteLoader" group, whose context class loader MotionHelper keeps. */
class DynamiteThread(group: ThreadGroup, name: String) : Thread(group, name)
