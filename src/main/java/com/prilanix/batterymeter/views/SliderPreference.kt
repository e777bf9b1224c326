/*
 * Shows a Material Slider next to an on/off switch for a percentage threshold read from XML min
 * and android:max. The value is persisted as a string, where "-1" means switched off.
 * onSetInitialValue loads the threshold, and each bind syncs the slider and switch from it.
 * updateSliderState keeps the subtitle and slider enablement in step with the switch.
 */
package com.prilanix.batterymeter.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.prilanix.batterymeter.R
import com.google.android.material.slider.Slider
import listeners.ItemClickListener
import listeners.SliderChangeListener

class SliderPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.preferenceStyle,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Set only in init from the min attribute; defaults to 0.
     */
    val minValue: Int
    var maxValue: Int = 100
    /**
     * The value shown on the slider, kept as an Int even though it is stored as a string.
     */
    var threshold: Int = 50
    /**
     * Kept from the last bind so updateSliderState can reach it; it is null before the first bind,
     * and the update then does nothing.
     */
    var slider: Slider? = null

    init {
        layoutResource = R.layout.preference_slider

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SliderPreference)
        minValue = attributes.getInt(R.styleable.SliderPreference_min, 0)
        maxValue = attributes.getInt(R.styleable.SliderPreference_android_max, 100)
        attributes.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val slider = holder.findViewById(R.id.slider) as Slider
        this.slider = slider
        val tvTitle = holder.findViewById(R.id.tv_title) as TextView
        val tvSubtitle = holder.findViewById(R.id.tv_subtitle) as TextView
        val ivIcon = holder.findViewById(R.id.slider_icon) as ImageView
        val swSlider = holder.findViewById(R.id.sw_off) as SwitchCompat

        tvTitle.text = title
        tvSubtitle.text = summary

        tvTitle.visibility =
            if (title.isNullOrBlank()) View.GONE else View.VISIBLE

        val icon = icon

        if (icon != null) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageDrawable(icon)
        } else {
            ivIcon.visibility = View.INVISIBLE
        }

        slider.apply {
            valueFrom = minValue.toFloat()
            valueTo = maxValue.toFloat()
            // Listeners are cleared before value is set, so the listener from an earlier bind does
            // not react to this programmatic change.
            clearOnChangeListeners()
            // The value is clamped because Slider rejects values outside its range; for example, a
            // threshold of 150 with max 100 shows as 100.
            value = threshold.toFloat().coerceIn(minValue.toFloat(), maxValue.toFloat())
            addOnChangeListener(SliderChangeListener(this@SliderPreference, swSlider, tvSubtitle))
        }

        // The old listener is detached first, so setting isChecked below does not fire it.
        swSlider.setOnCheckedChangeListener(null)

        // Nothing persisted returns "-1", so the switch starts off until a value is saved.
        swSlider.isChecked = getPersistedString("-1") != "-1"
        swSlider.setOnCheckedChangeListener(ItemClickListener(this, swSlider, tvSubtitle))
        updateSliderState(this, swSlider, tvSubtitle)
    }

    /**
     * The XML default is read as a string; a missing value falls back to "50".
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getString(index) ?: "50"

    override fun onSetInitialValue(defaultValue: Any?) {
        // A persisted value that is not a number also falls back to 50.
        threshold = getPersistedString(defaultValue as? String ?: "50").toIntOrNull() ?: 50
        // "-1" means off, so the slider is shown at the midpoint instead; with 0 and 100 that is
        // 50.
        if (threshold == -1) threshold = (minValue + maxValue) / 2
        notifyChanged()
    }

    public override fun persistString(value: String): Boolean {
        // Writes straight to the shared preferences when persistence is enabled, and reports
        // success even when nothing is written.
        if (shouldPersist()) preferenceManager?.sharedPreferences?.edit()?.putString(key, value)?.apply()
        return true
    }

    companion object {
        fun updateSliderState(
            preference: SliderPreference,
            switchCompat: SwitchCompat,
            tvSubtitle: TextView
        ) {
            preference.slider?.apply {
                if (switchCompat.isChecked) {
                    // For example, a threshold of 80 reads "App will send notification at 80%".
                    tvSubtitle.text = """App will send notification at ${preference.threshold}%"""
                    isEnabled = true
                } else {
                    tvSubtitle.text = "No limit set."
                    isEnabled = false
                }
            }
        }
    }
}
