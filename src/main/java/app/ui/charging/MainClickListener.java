/*
 * Click handler for MainActivity controls, selected by mode. Mode 0 toggles the service, 1
 * launches BatteryChargingAnimationActivity through activity.overlayPermissionLauncher, 2 submits
 * the rating card and any other mode dismisses it. Both rating paths call
 * BatteryViewModel.onRatingHandled and then hide enjoyingCard when the binding holds it.
 */
package app.ui.charging;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;
import com.prilanix.batterymeter.ui.activities.MainActivity;
import com.willy.ratingbar.ScaleRatingBar;

import com.prilanix.batterymeter.databinding.ActivityMainBinding;
import app.helpers.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.toggleService();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, BatteryChargingAnimationActivity.class);
                // The intent is handed to overlayPermissionLauncher rather than to startActivity,
                // so that launcher performs the launch.
                activity.overlayPermissionLauncher.launch(intent);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityMainBinding layout = activity.binding;
                // stars stays null when the binding or rating bar is missing, and only an exact
                // 5.0 passes the check below. A missing bar and a 4.5 rating therefore both take
                // the feedback e-mail path.
                Float stars = null;
                if (layout != null) {
                    ScaleRatingBar bar = (ScaleRatingBar) layout.ratingBar;
                    if (bar != null) {
                        stars = bar.getRating();
                    }
                }
                // A five-star rating opens the store page, anything else opens a feedback e-mail.
                if (stars != null && stars.floatValue() == 5.0f) {
                    activity.getViewModel();
                    BatteryViewModel.onRatingHandled();
                    AppUtils.openCustomTab(activity, "https://play.google.com/store/apps/details?id=com.example.batterymeter");
                } else {
                    activity.getViewModel();
                    BatteryViewModel.onRatingHandled();
                    String subject = "Feedback: AmpereFlow";
                    String chooserTitle = "E-Mail";
                    String address = "support@batterymeter.example";
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle that
                    // scheme. The chooser title is shown above the app list.
                    emailIntent.setData(Uri.parse("mailto:".concat(address)));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, address);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    activity.startActivity(Intent.createChooser(emailIntent, chooserTitle));
                }
                // The card is hidden after either rating path, whether or not an app was started.
                ActivityMainBinding cardBinding = activity.binding;
                if (cardBinding != null && cardBinding.enjoyingCard != null) {
                    cardBinding.enjoyingCard.setVisibility(View.GONE);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Dismissing marks the rating as handled just like submitting, so the same call
                // runs before the card is hidden.
                activity.getViewModel();
                BatteryViewModel.onRatingHandled();
                ActivityMainBinding dismissBinding = activity.binding;
                if (dismissBinding != null && dismissBinding.enjoyingCard != null) {
                    dismissBinding.enjoyingCard.setVisibility(View.GONE);
                }
                return;
        }
    }
}
