/*
 * Shows one card per entry of AppUtils.fontOptions in a horizontal row, each with a live TextClock
 * drawn in that entry's font, so the user can pick a clock style. The chosen index is read from
 * the app's default-named SharedPreferences under this preference's key. That index decides which
 * card gets the primary-colour outline. Every bind clears and rebuilds the row, so calling the
 * public notifyChanged after the stored index changes redraws the highlight. Clicks go to
 * StyleClickListener with the item, its index, the prefs and mode 0.
 */
package com.prilanix.batterymeter.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import com.prilanix.batterymeter.R
import app.helpers.AppUtils
import listeners.StyleClickListener
import app.prefs.AppPrefs

class ClockStylePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr, 0) {

    init {
        layoutResource = R.layout.preference_clock_style
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val context = context

        // Cards are 100dp wide and 64dp tall in pixels; border is a float used as the corner
        // radius and as the unit for the badge radii.
        val size =
            context.resources.getDimensionPixelOffset(R.dimen.space_100dp)
        val height =
            context.resources.getDimensionPixelOffset(R.dimen.space_64dp)
        val border =
            context.resources.getDimension(R.dimen.space_12dp)

        val container =
            holder.itemView.findViewById<LinearLayout>(R.id.ll_clock_items)!!

        // This file name matches the one PreferenceManager uses by default, so it reads the same
        // store as this preference's own persistence.
        val prefs =
            context.getSharedPreferences(
                context.packageName + "_preferences",
                Context.MODE_PRIVATE
            )

        // Defaults to 0, so the first font shows as selected when nothing is stored yet.
        var selected = prefs.getInt(key, 0)

        val inflater = LayoutInflater.from(context)

        // The holder's views can be reused across binds, so old cards are removed first to avoid
        // duplicates.
        container.removeAllViews()

        AppUtils.fontOptions.forEachIndexed { index, item ->

            val view = inflater.inflate(
                R.layout.item_clock_style,
                container,
                false
            )

            view.layoutParams = LinearLayout.LayoutParams(size, height)

            val tvTime =
                view.findViewById<TextClock>(R.id.tv_time)!!

            // Each card's clock is drawn in its own font resource, so the preview matches the
            // style being offered.
            tvTime.typeface = ResourcesCompat.getFont(tvTime.context, item.resId)

            val background =
                view.findViewById<FrameLayout>(R.id.cv_main)

            val bgColor = Color.BLACK

            // The unselected outline uses the surface-container colour, so only the selected card
            // shows a visible primary border.
            val strokeColor =
                if (index == selected)
                    AppUtils.resolveThemeAttribute(context, R.attr.colorPrimary)
                else
                    AppUtils.resolveThemeAttribute(context, R.attr.colorSurfaceContainerHighest)

            val strokeWidth =
                context.resources.getDimension(R.dimen.space_3dp)

            AppUtils.setStrokedLayoutBackground(
                background,
                bgColor,
                border,
                strokeColor,
                strokeWidth
            )

            // The last argument is 0 here and 1 in SpeedometerColorPreference, so the same
            // listener class serves both pickers.
            view.setOnClickListener(
                StyleClickListener(item, this, index, prefs, 0)
            )

            container.addView(view)

            val params = view.layoutParams as LinearLayout.LayoutParams
            // Every card gets the start margin, including the first, which also insets the row
            // from its leading edge.
            params.marginStart = context.resources.getDimensionPixelOffset(R.dimen.space_16dp)

            val tvPro = view.findViewById<TextView>(R.id.tv_pro)!!

            // A card is locked only if the item is premium and neither full premium nor that
            // item's own purchase is active.
            val locked =
                item.premium &&
                        !AppPrefs.isPremium() &&
                        !AppPrefs.isFeatureUnlocked(item.purchaseId)

            if (locked) {
                tvPro.visibility = View.VISIBLE

                val color =
                    AppUtils.resolveThemeAttribute(context, R.attr.colorPrimary)

                // Eight radii: positions 0 and 1 use the card width, positions 4 and 5 use four
                // borders (48dp), and the others are 0.
                AppUtils.setBackgroundWithCornerRadii(
                    color,
                    tvPro,
                    listOf(size.toFloat(), size.toFloat(), 0f, 0f, border * 4, border * 4, 0f, 0f)
                )
            } else {
                tvPro.visibility = View.GONE
            }
        }
    }

    /**
     * Made public so code outside Preference can force a rebind after the selection changes.
     */
    public override fun notifyChanged() = super.notifyChanged()
}
