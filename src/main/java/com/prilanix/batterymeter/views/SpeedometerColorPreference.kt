/*
 * Builds a row of 64dp square colour swatches, one for each entry in AppUtils.colorOptions, for
 * choosing the speedometer colour. The selected index is read from the app's default-named
 * SharedPreferences under this preference's key. That index gets the primary-colour outline, and
 * every other swatch's outline matches its fill so no border shows. Each bind clears and rebuilds
 * the row, so calling the public notifyChanged after the selection changes redraws the highlight.
 * Clicks go to StyleClickListener with mode 1, and premium colours that the user has not unlocked
 * show a Pro badge.
 */
package com.prilanix.batterymeter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import com.prilanix.batterymeter.R
import app.helpers.AppUtils
import listeners.StyleClickListener
import app.prefs.AppPrefs

class SpeedometerColorPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr, 0) {

    init {
        layoutResource = R.layout.preference_speedometer_color
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val context = context

        // Width and height both use 64dp, which makes each swatch square; border (12dp) is the
        // outer corner radius and the unit for the inner and badge radii.
        val size = context.resources.getDimensionPixelOffset(R.dimen.space_64dp)
        val height = context.resources.getDimensionPixelOffset(R.dimen.space_64dp)
        val border = context.resources.getDimension(R.dimen.space_12dp)

        val container =
            holder.itemView.findViewById<LinearLayout>(R.id.ll_color_items)!!

        // This file name matches PreferenceManager's default store, so it reads the same data as
        // this preference's own persistence.
        val prefs =
            context.getSharedPreferences(
                context.packageName + "_preferences",
                Context.MODE_PRIVATE
            )

        // Defaults to 0, so the first colour shows as selected when nothing is stored.
        var selected = prefs.getInt(key, 0)

        val inflater = LayoutInflater.from(context)

        // Removing the old views first keeps rebinds from stacking duplicate swatches.
        container.removeAllViews()

        AppUtils.colorOptions.forEachIndexed { index, item ->

            val view = inflater.inflate(
                R.layout.item_color,
                container,
                false
            )

            view.layoutParams = LinearLayout.LayoutParams(size, height)

            val colorView = view.findViewById<View>(R.id.view_color)!!

            // The item's resId is a colour resource here, whereas the clock picker uses it as a
            // font.
            val color = ContextCompat.getColor(colorView.context, item.resId)

            // All eight radii are border / 2, so the inner swatch has 6dp corners inside the
            // card's 12dp outer corners.
            AppUtils.setBackgroundWithCornerRadii(
                color,
                colorView,
                listOf(
                    border / 2,
                    border / 2,
                    border / 2,
                    border / 2,
                    border / 2,
                    border / 2,
                    border / 2,
                    border / 2
                )
            )

            val background =
                view.findViewById<FrameLayout>(R.id.cv_main)

            // The card fill and the unselected stroke use the same colour, so only the selected
            // swatch shows a visible outline.
            val bgColor = AppUtils.resolveThemeAttribute(
                context,
                R.attr.colorSurfaceContainerHighest
            )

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

            // Mode 1 distinguishes this picker from the clock picker, which passes 0 to the same
            // listener.
            view.setOnClickListener(
                StyleClickListener(item, this, index, prefs, 1)
            )

            container.addView(view)

            val params = view.layoutParams as LinearLayout.LayoutParams
            // The margin applies to every swatch, including the first.
            params.marginStart = context.resources.getDimensionPixelOffset(R.dimen.space_16dp)

            val tvPro = view.findViewById<TextView>(R.id.tv_pro)!!

            // Locked only when the colour is premium and neither full premium nor that colour's
            // own purchase is active.
            val locked =
                item.premium &&
                        !AppPrefs.isPremium() &&
                        !AppPrefs.isFeatureUnlocked(item.purchaseId)

            if (locked) {
                tvPro.visibility = View.VISIBLE

                val proBg =
                    AppUtils.resolveThemeAttribute(context, R.attr.colorPrimary)

                // Same badge shape as the clock picker: positions 0 and 1 use the 64dp width,
                // positions 4 and 5 use 48dp, and the others are 0.
                AppUtils.setBackgroundWithCornerRadii(
                    proBg,
                    tvPro,
                    listOf(size.toFloat(), size.toFloat(), 0f, 0f, border * 4, border * 4, 0f, 0f)
                )
            } else {
                tvPro.visibility = View.GONE
            }
        }
    }

    /**
     * Public so code outside Preference can trigger a rebuild after the selection is saved.
     */
    public override fun notifyChanged() = super.notifyChanged()
}
