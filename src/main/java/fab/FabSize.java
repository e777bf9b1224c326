package fab;

import android.view.ViewGroup;

/** The size role of Material's ExtendedFloatingActionButton (its package-private Size interface). */
public interface FabSize {
    int getWidth();

    int getHeight();

    int getExpandedPadding();

    int getEndPadding();

    ViewGroup.LayoutParams getLayoutParams();
}
