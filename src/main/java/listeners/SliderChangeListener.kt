package listeners

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.slider.Slider
import com.prilanix.batterymeter.views.SliderPreference

/**
 * Slider moves of a SliderPreference: the new value becomes its threshold and, while the switch is
 * on, is stored (as a String) once the preference's change listener accepts it.
 */
class SliderChangeListener(
    private val preference: SliderPreference,
    private val switchCompat: SwitchCompat,
    private val tvSubtitle: TextView
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        preference.threshold = value.toInt()
        if (switchCompat.isChecked) {
            val newValue = preference.threshold.toString()
            if (preference.callChangeListener(newValue)) preference.persistString(newValue)
        }
        SliderPreference.updateSliderState(preference, switchCompat, tvSubtitle)
    }
}
