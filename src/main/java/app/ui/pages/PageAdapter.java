/*
 * Gives the main screen's ViewPager2 three pages and supplies their tab titles. getTitle and
 * createFragment use the same position order: 0 is details, 1 is style and 2 is settings.
 */
package app.ui.pages;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.prilanix.batterymeter.R;

import app.battery.DetailsFragment;
import app.settings.SettingsFragment;
import app.settings2.StyleSettingsFragment;

/**
 * The main screen's tabs: battery details, style settings, settings.
 */
public final class PageAdapter extends FragmentStateAdapter {

    public PageAdapter(FragmentActivity activity) {
        super(activity);
    }

    public static String getTitle(Context context, int position) {
        // Any position past 1 falls to the settings title, so both switches and getItemCount must
        // stay in step.
        switch (position) {
            case 0:
                return context.getString(R.string.tab_details);
            case 1:
                return context.getString(R.string.tab_style);
            default:
                return context.getString(R.string.tab_settings);
        }
    }

    @Override
    public Fragment createFragment(int position) {
        // Builds a new fragment for each call; FragmentStateAdapter keeps the instances it creates
        // and restores their state.
        switch (position) {
            case 0:
                return new DetailsFragment();
            case 1:
                return new StyleSettingsFragment();
            default:
                return new SettingsFragment();
        }
    }

    @Override
    public int getItemCount() {
        // A fixed page count that matches the three cases above.
        return 3;
    }
}
