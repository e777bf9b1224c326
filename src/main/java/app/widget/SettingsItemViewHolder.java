/*
 * Minimal RecyclerView view holder that just keeps the given item view, with no binding logic.
 */
package app.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingsItemViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE = 0;

    public SettingsItemViewHolder(View itemView) {
        super(itemView);
    }
}
