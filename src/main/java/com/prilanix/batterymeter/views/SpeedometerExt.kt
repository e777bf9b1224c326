package com.prilanix.batterymeter.views

/**
 * Animates the dial to [speed] over [duration] ms. [speedLabel] replaces the centred number;
 * [decimalPlaces] shows speed / 10^decimalPlaces with two decimals. Kotlin form of
 * Speedometer.animateSpeed (which Java callers use with its defaults mask).
 */
fun Speedometer.speedTo(speed: Int, duration: Long, speedLabel: String? = null, decimalPlaces: Int? = null) {
    Speedometer.animateSpeed(this, speed, duration, speedLabel, decimalPlaces, 0)
}
