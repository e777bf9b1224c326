package shape;

import android.graphics.RectF;

/** A corner size fixed in pixels (as Material's final AbsoluteCornerSize). */
public final class FixedCornerSize implements CornerSizing {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
