/*
 * Builds the about screen. It inflates the activity_about layout and confirms that each required
 * child view exists. It then wraps eleven of those views, together with the root, in an
 * ActivityAboutBinding and shows the layout with its toolbar as the support action bar. Once the
 * binding exists, ten rows each get an AboutLinkClickListener tied to this activity with its own
 * integer code from 0 to 9, and the version text is filled in. The toolbar's up arrow leads to
 * onSupportNavigateUp, which closes the activity. If any required view is absent, onCreate throws
 * instead of showing a partial screen.
 */
package com.prilanix.batterymeter.ui.activities.about;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import com.prilanix.batterymeter.R;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.ActivityAboutBinding;

import app.about.AboutLinkClickListener;

import androidx.viewbinding.ViewBindings;

public final class AboutActivity extends AppCompatActivity {
    /**
     * Assigned only in onCreate once every lookup succeeds, so it stays null before onCreate runs
     * and also when onCreate throws; it holds the root and the eleven looked-up views as typed
     * fields.
     */
    public ActivityAboutBinding binding;

    /**
     * Called when the up arrow enabled in onCreate is pressed; finish() simply closes this screen
     * rather than navigating to a declared parent, and returning true reports the event as
     * handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The AppCompat superclass has to set up its delegate here, before setContentView and
        // setSupportActionBar are called further down.
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so the tree stands alone while its
        // children are checked; it joins the window only through setContentView after every check
        // passes.
        View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);

        // Every view of the layout must be present; the id of the first missing one is reported below
        int id = R.id.developer_page;
        // Each step first stores the id it is about to check and then searches the inflated tree
        // for it, so when a lookup fails, id already names that view. The casts match the types
        // that the binding constructor takes.
        LinearLayout developerPage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.developer_page);
        if (developerPage != null) {
            id = R.id.follow_us_layout;
            LinearLayout followUsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.follow_us_layout);
            if (followUsLayout != null) {
                id = R.id.icon_email;
                // This icon, like the other icons, the logo, textView7, the toolbar and version,
                // is only checked for presence; its reference is neither kept nor passed into the
                // binding.
                if (ViewBindings.findChildViewById(view, R.id.icon_email) != null) {
                    id = R.id.icon_licenses;
                    if (ViewBindings.findChildViewById(view, R.id.icon_licenses) != null) {
                        id = R.id.icon_privacy_policy;
                        if (ViewBindings.findChildViewById(view, R.id.icon_privacy_policy) != null) {
                            id = R.id.icon_rate;
                            if (ViewBindings.findChildViewById(view, R.id.icon_rate) != null) {
                                id = R.id.licenses;
                                LinearLayout licenses = (LinearLayout) ViewBindings.findChildViewById(view, R.id.licenses);
                                if (licenses != null) {
                                    id = R.id.ll_playback;
                                    LinearLayout llPlayback = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_playback);
                                    if (llPlayback != null) {
                                        id = R.id.ll_telegram;
                                        LinearLayout llTelegram = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_telegram);
                                        if (llTelegram != null) {
                                            id = R.id.ll_whatsapp;
                                            LinearLayout llWhatsapp = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_whatsapp);
                                            if (llWhatsapp != null) {
                                                id = R.id.nightLightLayout;
                                                LinearLayout nightLightLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nightLightLayout);
                                                if (nightLightLayout != null) {
                                                    id = R.id.playback_logo;
                                                    if (ViewBindings.findChildViewById(view, R.id.playback_logo) != null) {
                                                        id = R.id.privacy_policy;
                                                        LinearLayout privacyPolicy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.privacy_policy);
                                                        if (privacyPolicy != null) {
                                                            id = R.id.rate_on_google_play;
                                                            LinearLayout rateOnGooglePlay = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rate_on_google_play);
                                                            if (rateOnGooglePlay != null) {
                                                                id = R.id.report_bugs;
                                                                LinearLayout reportBugs = (LinearLayout) ViewBindings.findChildViewById(view, R.id.report_bugs);
                                                                if (reportBugs != null) {
                                                                    id = R.id.textView7;
                                                                    if (ViewBindings.findChildViewById(view, R.id.textView7) != null) {
                                                                        id = R.id.toolbar;
                                                                        if (ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                                            id = R.id.version;
                                                                            if (ViewBindings.findChildViewById(view, R.id.version) != null) {
                                                                                id = R.id.version_tv;
                                                                                TextView versionTv = (TextView) ViewBindings.findChildViewById(view, R.id.version_tv);
                                                                                if (versionTv != null) {
                                                                                    // The inflated root itself is treated as a
                                                                                    // LinearLayout and serves as both the binding's root
                                                                                    // and the activity's content view.
                                                                                    LinearLayout root = (LinearLayout) view;
                                                                                    // The argument order must match the
                                                                                    // ActivityAboutBinding constructor; most arguments
                                                                                    // share the LinearLayout type, so swapping two of
                                                                                    // them would still compile but bind the wrong views.
                                                                                    binding = new ActivityAboutBinding(root, developerPage, followUsLayout,
                                                                                            licenses, llPlayback, llTelegram, llWhatsapp,
                                                                                            nightLightLayout, privacyPolicy, rateOnGooglePlay, reportBugs,
                                                                                            versionTv);
                                                                                    setContentView(root);

                                                                                    // The toolbar reference was not kept during the
                                                                                    // checks, so it is fetched again; the activity's
                                                                                    // findViewById can find it only now that
                                                                                    // setContentView has attached the layout.
                                                                                    Toolbar toolbar = findViewById(R.id.toolbar);
                                                                                    // The title comes from the about string resource and
                                                                                    // is set on the Toolbar view itself before it
                                                                                    // becomes the support action bar.
                                                                                    toolbar.setTitle(getString(R.string.about));
                                                                                    setSupportActionBar(toolbar);

                                                                                    // getSupportActionBar() can return null, so the call
                                                                                    // on its result is guarded.
                                                                                    ActionBar actionBar = getSupportActionBar();
                                                                                    if (actionBar != null) {
                                                                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                    }

                                                                                    if (binding != null) {
                                                                                        // Every listener receives this activity plus an
                                                                                        // integer code, and that code is the only argument
                                                                                        // that differs between rows, so changing or reusing
                                                                                        // a code changes what a row is tied to.
                                                                                        binding.rateOnGooglePlay.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 0));
                                                                                        binding.reportBugs.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 1));
                                                                                        binding.privacyPolicy.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 2));
                                                                                        binding.licenses.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 3));
                                                                                        // The version shown is a fixed string literal in
                                                                                        // this code, not a value looked up at run time.
                                                                                        binding.versionTv.setText("1.5.1");
                                                                                        binding.developerPage.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 4));
                                                                                        binding.followUsLayout.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 5));
                                                                                        binding.llWhatsapp.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 6));
                                                                                        binding.llTelegram.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 7));
                                                                                        binding.nightLightLayout.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 8));
                                                                                        binding.llPlayback.setOnClickListener(new AboutLinkClickListener(AboutActivity.this, 9));
                                                                                    }
                                                                                    // Returning here keeps a fully set-up screen from
                                                                                    // falling through to the exception at the end of the
                                                                                    // method.
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line runs only when a lookup returned null. id then holds that view's id, giving
        // for example "Missing required view with ID: com.prilanix.batterymeter:id/licenses".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
