/*
 * Inflates one image_pref tile and keeps its icon and pro label. The constructor is private, so
 * inflate is the only way to create a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prilanix.batterymeter.R;

/** View binding of layout image_pref (one tile of ImageSelectionPreference), written by hand. */
public final class ImagePrefBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final ImageView ivIcon;
    public final TextView tvPro;

    private ImagePrefBinding(FrameLayout root, FrameLayout container, ImageView ivIcon, TextView tvPro) {
        this.root = root;
        this.container = container;
        this.ivIcon = ivIcon;
        this.tvPro = tvPro;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ImagePrefBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the tile itself rather than the parent, and
        // the FrameLayout cast below relies on that; attaching happens by hand right after.
        View view = inflater.inflate(R.layout.image_pref, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        FrameLayout root = (FrameLayout) view;
        // root and container are the same FrameLayout. If the layout lacks either id, findViewById
        // returns null and that null is stored in the field.
        return new ImagePrefBinding(root, root, view.findViewById(R.id.iv_icon), view.findViewById(R.id.tv_pro));
    }
}
