/*
 * Shows a list of InfoItem entries in a RecyclerView. onCreateViewHolder inflates item_info into
 * an InfoHolder, which looks up its two text views once. onBindViewHolder then copies the item at
 * each position into those views. The row count is always the list's current size.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilanix.batterymeter.R;

import java.util.ArrayList;
import java.util.List;

import model.InfoItem;

/**
 * Adapter of the battery details grid: one card per InfoItem (value and label). The list is
 * public and shared with its owner, which notifies changes itself.
 */
public final class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoHolder> {
    public List items;

    public InfoAdapter(List items) {
        // A null argument becomes an empty list, so the adapter starts with zero rows instead of
        // failing in getItemCount.
        this.items = items != null ? items : new ArrayList();
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while the parent still
        // supplies its layout params.
        return new InfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false));
    }

    @Override
    public void onBindViewHolder(InfoHolder holder, int position) {
        // The list is raw, so each element is cast here; an element that is not an InfoItem throws
        // ClassCastException when it is bound.
        InfoItem item = (InfoItem) items.get(position);
        holder.value.setText(item.value);
        holder.label.setText(item.label);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class InfoHolder extends RecyclerView.ViewHolder {
        public final TextView value;
        public final TextView label;

        public InfoHolder(View view) {
            super(view);
            this.value = view.findViewById(R.id.tvInfoValue);
            this.label = view.findViewById(R.id.tvInfoLabel);
        }
    }
}
