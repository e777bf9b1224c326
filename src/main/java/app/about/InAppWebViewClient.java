package app.about;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import v6.b_2;

public final class InAppWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        b_2.i(view, "view");
        b_2.i(url, "url");
        view.loadUrl(url);
        return true;
    }
}
