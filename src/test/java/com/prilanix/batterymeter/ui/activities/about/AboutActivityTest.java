/*
 * A single Robolectric test builds AboutActivity, checks the version label, clicks the licences
 * row and expects a LicensesDialogFragment whose AlertDialog shows a WebView loading the bundled
 * licences page from the app's assets. findWeb searches the dialog's view tree for that WebView.
 */
package com.prilanix.batterymeter.ui.activities.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.about.LicensesDialogFragment;

/** The About screen: version row and the licences dialog with the bundled page. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsVersionAndOpensTheLicences() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.5.1", activity.binding.versionTv.getText().toString());
        activity.binding.licenses.performClick();
        // The dialog fragment is committed asynchronously, so the looper must run before the
        // fragment and its dialog exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof LicensesDialogFragment);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("file:///android_asset/open_source_licenses.html",
                shadowOf(findWeb(dialog.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first, pre-order search that returns the first WebView below v, or null if none; a
     * null result makes the shadowOf call in the test fail.
     */
    private static WebView findWeb(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWeb(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
