/*
 * Backs the tile grid of an ImageSelectionPreference and reads the tiles straight from the
 * preference's items list. Each holder gets this adapter and calls triggerEnableStatusChange on a
 * tap. A locked tile sends a local broadcast carrying the tile. Any other tile receives the single
 * enabled flag, the old and new tiles are redrawn with a payload, and the tapped index is saved.
 */
package app.adapter

import android.content.Intent
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.imagepref.ImagePrefViewHolder
import app.prefs.AppPrefs
import com.prilanix.batterymeter.views.viewholders.imageselection.ImageSelectionPreference

/**
 * The tiles of an ImageSelectionPreference. A click on a tile selects it (stored as its index under
 * the preference's key); a locked pro tile opens the upgrade sheet instead.
 */
class ItemAdapter(private val preference: ImageSelectionPreference) : RecyclerView.Adapter<ImagePrefViewHolder>() {

    /**
     * A null items list shows zero tiles.
     */
    override fun getItemCount(): Int = preference.items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePrefViewHolder =
        ImagePrefViewHolder(parent as RecyclerView, this)

    override fun onBindViewHolder(holder: ImagePrefViewHolder, position: Int) {
        holder.bindItem(preference.items!![position])
    }

    /**
     * An empty payload list means a full rebind. Otherwise bindItemPayloads receives the payload
     * that triggerEnableStatusChange passes to notifyItemChanged.
     */
    override fun onBindViewHolder(holder: ImagePrefViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindItemPayloads(preference.items!![position], payloads)
        }
    }

    fun triggerEnableStatusChange(holder: ImagePrefViewHolder) {
        val items = preference.items ?: return
        val position = holder.bindingAdapterPosition
        // NO_POSITION means the holder is no longer tied to an adapter position, so the tap is
        // ignored.
        if (position == RecyclerView.NO_POSITION) return
        val item = items[position]
        // A tile is locked only when it is premium and neither full premium nor this tile's own
        // purchase id is unlocked. The tile itself is the broadcast extra.
        if (item.isPremium && !AppPrefs.isPremium() && !AppPrefs.isFeatureUnlocked(item.purchaseId)) {
            val intent = Intent("open_purchase_bottom_sheet").putExtra("afa9fk6las6fl7kj4l5k342342", item)
            LocalBroadcastManager.getInstance(holder.context).sendBroadcast(intent)
            return
        }
        // Example: four tiles with tile 1 enabled and a tap on 3. previous is 1, the loop leaves
        // only tile 3 enabled, and tiles 1 and 3 are redrawn. If no tile is enabled, previous is
        // -1 and only the tapped tile is redrawn.
        val previous = items.indexOfFirst { it.enabled }
        items.forEachIndexed { index, it -> it.enabled = index == position }
        if (previous != -1) notifyItemChanged(previous, "gghsksjdhk")
        notifyItemChanged(position, "gghsksjdhk")
        // The index is stored, not the item, so reordering items changes which tile a saved choice
        // points to.
        preference.sharedPreferences?.edit()?.putInt(preference.key, position)?.apply()
    }
}
