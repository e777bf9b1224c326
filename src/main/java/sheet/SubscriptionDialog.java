package sheet;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Material's BottomSheetDialog with the parts MultiAdapter's insets role reads (private in Material). */
public class SubscriptionDialog extends BottomSheetDialog {
    public BottomSheetBehavior behavior;
    public FrameLayout sheetContainer;
    public SheetInsetsCallback insetsCallback;

    public SubscriptionDialog(Context context) {
        super(context);
        this.behavior = getBehavior();
    }
}
