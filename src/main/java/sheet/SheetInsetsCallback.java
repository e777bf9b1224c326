/*
 * Keeps the sheet view and insets given at construction, plus a window set later through attach.
 * Both sheet callbacks ignore their events.
 */
package sheet;

import android.view.View;
import android.view.Window;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Material's BottomSheetDialog edge-to-edge callback (package-private there): keeps the sheet, insets and window. */
public class SheetInsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View sheet;
    public final WindowInsetsCompat insets;
    /**
     * This is null until attach is called; attaching again replaces it.
     */
    public Window window;

    public SheetInsetsCallback(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.insets = insets;
    }

    public void attach(Window window) {
        this.window = window;
    }

    /**
     * Empty, so sheet state changes leave the window and insets untouched.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
