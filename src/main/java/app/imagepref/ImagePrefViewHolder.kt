/*
 * Binds a SpeedometerData item into a selectable image tile in a RecyclerView. bindItem sets the
 * icon and shows a pro badge only when the item is premium and neither premium nor the item's
 * purchaseId is unlocked. It also applies the item's optional size and icon margin and clips the
 * container and icon to rounded outlines. A click on the tile passes this holder to the adapter's
 * triggerEnableStatusChange. updateStyle reads currentItem, so it must run after currentItem is
 * set; bindItemPayloads reruns only that styling.
 */
package app.imagepref

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseViewHolder
import app.adapter.ItemAdapter
import app.databinding.ImagePrefBinding
import app.helpers.AppUtils
import app.helpers.RoundedOutlineProvider
import app.model.SpeedometerData
import app.prefs.AppPrefs
import com.prilanix.batterymeter.R

class ImagePrefViewHolder(parent: RecyclerView, adapter: ItemAdapter) :
    BaseViewHolder<ImagePrefBinding, SpeedometerData>(
        ImagePrefBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {

    /**
     * Stays null until the first bind, and updateStyle then treats the item as disabled.
     */
    var currentItem: SpeedometerData? = null
    val cornerRadius: Float = context.resources.getDimension(R.dimen.space_12dp)
    val imageSize: Int = context.resources.getDimensionPixelOffset(R.dimen.space_100dp)

    init {
        binding.root.setOnClickListener {
            adapter.triggerEnableStatusChange(this)
        }
    }

    override fun bindItem(item: SpeedometerData) {
        currentItem = item
        binding.ivIcon.setImageResource(item.resId)
        if (item.isPremium && !AppPrefs.isPremium() && !AppPrefs.isFeatureUnlocked(item.purchaseId)) {
            binding.tvPro.visibility = View.VISIBLE
            // Eight radius values are passed: the first pair is imageSize, the third pair is four
            // times cornerRadius, and the second and fourth pairs are zero.
            AppUtils.setBackgroundWithCornerRadii(
                AppUtils.resolveThemeAttribute(context, R.attr.colorPrimary),
                binding.tvPro,
                listOf(
                    imageSize.toFloat(), imageSize.toFloat(),
                    0f, 0f,
                    cornerRadius * 4f, cornerRadius * 4f,
                    0f, 0f
                )
            )
        } else {
            binding.tvPro.visibility = View.GONE
        }
        updateStyle()

        val layoutParam = binding.root.layoutParams as ViewGroup.LayoutParams
        // When itemHeight or itemWidth is null, the value from inflation or from an earlier bind
        // of this reused holder stays in place.
        currentItem?.itemHeight?.let { layoutParam.height = it.toInt() }
        currentItem?.itemWidth?.let { layoutParam.width = it.toInt() }
        binding.root.layoutParams = layoutParam

        val oldLayoutParams = binding.ivIcon.layoutParams as FrameLayout.LayoutParams
        val iconMargin = currentItem?.iconMargin
        // Without iconMargin the margins from an earlier bind are kept.
        if (iconMargin != null) {
            val margin = iconMargin.toInt()
            oldLayoutParams.setMargins(margin, margin, margin, margin)
        }
        binding.ivIcon.layoutParams = oldLayoutParams

        binding.container?.apply {
            outlineProvider = RoundedOutlineProvider(cornerRadius)
            clipToOutline = true
        }

        binding.ivIcon.apply {
            outlineProvider = RoundedOutlineProvider(cornerRadius)
            clipToOutline = true
        }
    }

    override fun bindItemPayloads(item: SpeedometerData, payloads: MutableList<Any>) {
        for (payload in payloads) {
            // The safe cast skips payloads that are not strings, and any other string is ignored,
            // so a bind with those payloads changes nothing.
            if (payload as? String == "gghsksjdhk") {
                updateStyle()
            }
        }
    }

    fun updateStyle() {
        val fillColor = AppUtils.resolveThemeAttribute(context, R.attr.colorSurfaceContainerHighest)
        // When the item is disabled or missing, the stroke uses the same color as the fill, so the
        // border blends in and only enabled items get a primary-colored ring.
        val strokeColor = if (currentItem?.enabled == true) {
            AppUtils.resolveThemeAttribute(context, R.attr.colorPrimary)
        } else {
            AppUtils.resolveThemeAttribute(context, R.attr.colorSurfaceContainerHighest)
        }
        val strokeWidth = context.resources.getDimension(R.dimen.space_3dp)
        AppUtils.setStrokedBackground(binding.container, fillColor, cornerRadius, strokeColor, strokeWidth)
    }
}
