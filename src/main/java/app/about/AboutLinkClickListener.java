/*
 * Handles clicks on the about screen's links, picking one action from the index given at
 * construction. Most branches open a fixed web page through AppUtils.openCustomTab, index 1 starts
 * an email chooser instead, and index 3 shows the licenses dialog.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prilanix.batterymeter.ui.activities.about.AboutActivity;

import app.helpers.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each link gets its own instance, and its index is fixed for life, so a view's behaviour depends
 * only on the index it was built with.
 */
public final class AboutLinkClickListener implements View.OnClickListener {
    public final int index;
    public final AboutActivity aboutActivity;

    public AboutLinkClickListener(AboutActivity aboutActivity, int index) {
        this.index = index;
        this.aboutActivity = aboutActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        AboutActivity aboutActivity = this.aboutActivity;
        // Indexes 0 through 8 each have their own branch; any other value, negative ones included,
        // falls to default and opens the last page.
        switch (i) {
            case 0:
                // checkNotNullParameter throws if the activity reference is null, so with a null
                // activity every branch fails before launching anything.
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openCustomTab(aboutActivity, "https://play.google.com/store/apps/details?id=com.example.batterymeter");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that
                // scheme, while the address and subject travel as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:support@appdev.example"));
                intent.putExtra(Intent.EXTRA_EMAIL, "support@appdev.example");
                intent.putExtra(Intent.EXTRA_SUBJECT, "AmpereFlow");
                aboutActivity.startActivity(Intent.createChooser(intent, "E-Mail"));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openCustomTab(aboutActivity, "https://docs.google.com/document/d/EXAMPLE_DOCUMENT_ID/edit?usp=sharing");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                // A fresh dialog fragment is created on each click and shown through the
                // activity's fragment manager without a tag.
                new LicensesDialogFragment().show(aboutActivity.getSupportFragmentManager(), null);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openCustomTab(aboutActivity, "https://play.google.com/store/apps/dev?id=0000000000000000000");
                return;
            case 5:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openCustomTab(aboutActivity, "https://www.instagram.com/appdev.example/");
                return;
            case 6:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openCustomTab(aboutActivity, "https://chat.whatsapp.com/EXAMPLE_INVITE_CODE");
                return;
            case 7:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openCustomTab(aboutActivity, "https://t.me/appdev_example");
                return;
            case 8:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openCustomTab(aboutActivity, "https://play.google.com/store/apps/details?id=com.example.screendimmer");
                return;
            default:
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                AppUtils.openCustomTab(aboutActivity, "https://play.google.com/store/apps/details?id=com.example.playback");
                return;
        }
    }
}
