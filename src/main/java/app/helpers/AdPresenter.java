package app.helpers;

/** Marks the activity that shows the ad messages (MainActivity). */
public interface AdPresenter {
}
