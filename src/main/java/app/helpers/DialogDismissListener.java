/*
 * Dismisses the dialog on any button click. Action 0 falls out of the switch to dismiss(), and
 * every other action dismisses inside the switch.
 */
package app.helpers;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            default: {
                dialog.dismiss();
                return;
            }
            case 0:
        }
        dialog.dismiss();
    }
}
