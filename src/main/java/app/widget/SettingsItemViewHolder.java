package app.widget;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Wraps a settings row view; all binding behaviour comes from BaseViewHolder.
 */
public final class SettingsItemViewHolder extends BaseViewHolder {

    public static final int DEFAULT_TYPE = 0;

    public SettingsItemViewHolder(View itemView) {
        super(itemView);
    }
}
