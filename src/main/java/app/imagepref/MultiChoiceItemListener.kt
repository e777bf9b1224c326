package app.imagepref

import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.prilanix.batterymeter.R

/**
 * DialogInterface.OnMultiChoiceClickListener that allows at most 3 checked
 * entries in the dialog.
 *
 * When the user checks one entry too many, a toast is shown and that entry
 * is unchecked again.
 */
class MultiChoiceItemListener(
    val dialogFragment: MultiSelectDialogFragment
) : DialogInterface.OnMultiChoiceClickListener {

    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        if (isChecked) {
            // The count is read from the fragment's array before this entry is written below, so
            // it does not include the entry being checked.
            val checkedCount = dialogFragment.clickedDialogEntryIndices.count { it }
            if (checkedCount >= 3) {
                // Over the limit: tell the user and undo this check
                Toast.makeText(dialogFragment.context, dialogFragment.getString(R.string.max_allowed_item_3), Toast.LENGTH_SHORT).show()
                // The dialog has already checked the row on screen, so both the array and the list
                // view are reset to keep them in step.
                dialogFragment.clickedDialogEntryIndices[which] = false
                (dialog as AlertDialog).listView.setItemChecked(which, false)
            } else {
                dialogFragment.clickedDialogEntryIndices[which] = true
            }
        } else {
            dialogFragment.clickedDialogEntryIndices[which] = false
        }
    }

}
