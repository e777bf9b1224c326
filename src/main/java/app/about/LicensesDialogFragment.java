package app.about;

import android.app.Dialog;
import android.webkit.WebView;

import h1.m_2;
import o6.b_2;

public final class LicensesDialogFragment extends m_2 {
    @Override
    public final Dialog a0() {
        WebView webView = new WebView(U());
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
        // The client makes links on the bundled licenses page open inside the dialog's WebView.
        webView.setWebViewClient(new InAppWebViewClient());
        b_2 materialAlertDialogBuilder = new b_2(U());
        materialAlertDialogBuilder.B("Licenses");
        materialAlertDialogBuilder.C(webView);
        materialAlertDialogBuilder.z("Close", null);
        return materialAlertDialogBuilder.k();
    }
}
