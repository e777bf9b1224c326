/*
 * Keeps one checked flag per entry of its MultiSelectListPreference for as long as the dialog
 * lives. onCreate restores the flags from saved state or derives them from the stored values.
 * onPrepareDialogBuilder shows a copy of the flags as the checked items. onDialogClosed turns the
 * set flags back into values, but only on a positive close.
 */
package app.imagepref

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.MultiSelectListPreference
import androidx.preference.PreferenceDialogFragmentCompat

/**
 * Dialog of a MultiSelectListPreference whose checks go through MultiChoiceItemListener (at most 3
 * entries). clickedDialogEntryIndices holds one flag per entry.
 */
class MultiSelectDialogFragment : PreferenceDialogFragmentCompat() {
    var clickedDialogEntryIndices: BooleanArray = BooleanArray(0)

    private val listPreference: MultiSelectListPreference
        get() = preference as MultiSelectListPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = listPreference
        // Example: entryValues a, b, c with stored values {c} give false, false, true. After
        // recreation, the saved array is used instead.
        clickedDialogEntryIndices = savedInstanceState?.getBooleanArray(SAVE_STATE_INDICES)
            ?: BooleanArray(pref.entryValues.size) { pref.values.contains(pref.entryValues[it].toString()) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBooleanArray(SAVE_STATE_INDICES, clickedDialogEntryIndices)
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        builder.setMultiChoiceItems(
            listPreference.entries,
            clickedDialogEntryIndices.copyOf(),
            MultiChoiceItemListener(this)
        )
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // A cancel or negative close leaves the stored values unchanged.
        if (!positiveResult) return
        val pref = listPreference
        // Indexing assumes the flag array is as long as entryValues.
        val values = pref.entryValues
            .filterIndexed { index, _ -> clickedDialogEntryIndices[index] }
            .mapTo(HashSet()) { it.toString() }
        // If the change listener vetoes, the new set is dropped and nothing is written.
        if (pref.callChangeListener(values)) {
            pref.values = values
        }
    }

    companion object {
        private const val SAVE_STATE_INDICES = "MultiSelectDialogFragment.indices"
    }
}
