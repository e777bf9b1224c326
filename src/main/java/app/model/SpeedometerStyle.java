/*
 * Six speedometer looks: three base styles and a dashed variant of each.
 */
package app.model;

public enum SpeedometerStyle {


    DEFAULT,
    IOS_LIKE,
    THICK_PROGRESS,



    DASHED_DEFAULT,
    DASHED_IOS_LIKE,
    DASHED_THICK_PROGRESS,
}
