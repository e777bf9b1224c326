/*
 * A preference that shows the dial-style images in a horizontal RecyclerView. On each bind it
 * reads the index stored under its key, or 0 when unset, and marks only the item at that index
 * enabled. It then refreshes one ItemAdapter, created on the first bind and kept. notifyChanged is
 * made public so other classes can ask for a rebind.
 */
package com.prilanix.batterymeter.views.viewholders.imageselection

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.model.SpeedometerData
import com.prilanix.batterymeter.R

/**
 * A row of image tiles (the dial styles): the chosen one is stored as its index in items under
 * this preference's key.
 */
class ImageSelectionPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {
    /**
     * While null, binding marks no item.
     */
    @JvmField
    var items: List<out SpeedometerData>? = null

    @JvmField
    var adapter: ItemAdapter? = null

    init {
        layoutResource = R.layout.preference_image_selection
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // With no preference store or no stored value, index 0 is chosen. Example: a stored 2 with
        // three items marks the third enabled and the other two disabled.
        val selected = sharedPreferences?.getInt(key, 0) ?: 0
        items?.forEachIndexed { index, item -> item.enabled = index == selected }
        val recyclerView = holder.findViewById(R.id.rv_images) as RecyclerView
        // Set on every bind; the items lay out in one horizontal row.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val itemAdapter = adapter ?: ItemAdapter(this).also { adapter = it }
        // Assigned only when the view holds a different adapter, so a rebind does not drop and
        // recreate its item views.
        if (recyclerView.adapter !== itemAdapter) recyclerView.adapter = itemAdapter
        // Redraws every tile so the new enabled flags show.
        itemAdapter.notifyDataSetChanged()
    }

    /**
     * A public override of the protected Preference method, so code outside the preference can
     * trigger a rebind.
     */
    public override fun notifyChanged() {
        super.notifyChanged()
    }
}
