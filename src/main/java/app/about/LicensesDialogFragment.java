/*
 * Builds a dialog titled Licenses that shows a bundled HTML asset in a WebView, with a single
 * Close button.
 */
package app.about;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class LicensesDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
        // InAppWebViewClient keeps links followed from the licenses page inside this WebView.
        webView.setWebViewClient(new InAppWebViewClient());
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        materialAlertDialogBuilder.setTitle("Licenses");
        materialAlertDialogBuilder.setView(webView);
        // With a null listener the button's only action is the default dismiss.
        materialAlertDialogBuilder.setNegativeButton("Close", null);
        return materialAlertDialogBuilder.create();
    }
}
