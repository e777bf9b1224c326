/*
 * Gives a view a rounded-rectangle outline with the fixed cornerRadius, covering the view's whole
 * current width and height. Each getOutline call reads the size afresh.
 */
package app.helpers;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float cornerRadius;

    public RoundedOutlineProvider(float cornerRadius) {
        super();
        this.cornerRadius = cornerRadius;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
    }
}
