package shape;

import com.google.android.material.shape.CornerSize;

/** Material's CornerSize under the name AppGraph uses. */
public interface CornerSizing extends CornerSize {
}
