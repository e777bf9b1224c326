package listeners

import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.prilanix.batterymeter.views.SliderPreference

/**
 * The on/off switch of a SliderPreference: on stores the slider's threshold, off stores "-1" (no
 * limit), once the preference's change listener accepts the value.
 */
class ItemClickListener(
    private val preference: SliderPreference,
    private val switchCompat: SwitchCompat,
    private val tvSubtitle: TextView
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val newValue = if (isChecked) preference.threshold.toString() else "-1"
        if (preference.callChangeListener(newValue)) preference.persistString(newValue)
        SliderPreference.updateSliderState(preference, switchCompat, tvSubtitle)
    }
}
