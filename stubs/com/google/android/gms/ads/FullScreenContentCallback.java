// Stand-in for Google Mobile Ads' FullScreenContentCallback: events of a shown full-screen ad
// (never called here, as no ad is ever loaded).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}

    public void onAdShowedFullScreenContent() {}
}
