/*
 * Handles clicks and value changes on style-settings preferences, branching on the type it was
 * built with. A click sends a local "open_purchase_bottom_sheet" broadcast that carries a
 * ProItemImpl chosen by type. A change that turns a switch on is refused while notification
 * listener access is missing, and an access dialog is shown instead.
 */
package app.settings2

import android.content.Intent
import androidx.preference.Preference
import java.io.Serializable
import app.model.ProItemImpl
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.helpers.AppUtils

class PreferenceListener(
    private val fragment: StyleSettingsFragment,
    private val type: Int
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Type 2 sends item 45645; every other type sends 85438.
        when (type) {
            2 -> {
                val intent =
                    Intent("open_purchase_bottom_sheet").putExtra("afa9fk6las6fl7kj4l5k342342", ProItemImpl(45645))
                // The click counts as handled only when LocalBroadcastManager found a receiver for
                // the broadcast.
                return LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
            }
            else -> {
                val intent =
                    Intent("open_purchase_bottom_sheet").putExtra("afa9fk6las6fl7kj4l5k342342", ProItemImpl(85438))
                return LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (type) {
            0 -> {
                // The cast throws if the preference supplies anything other than a Boolean.
                val enabled = newValue as Boolean
                if (enabled && !AppUtils.isNotificationListenerEnabled(fragment.requireContext())) {
                    AppUtils.showNotificationAccessDialog(fragment.requireContext())
                    // Returning false leaves the stored preference value unchanged, so the switch
                    // stays off.
                    return false
                }
                return true
            }
            else -> {
                val enabled = newValue as Boolean
                if (enabled && !AppUtils.isNotificationListenerEnabled(fragment.requireContext())) {
                    AppUtils.showNotificationAccessDialog(fragment.requireContext())
                    return false
                }
                return true
            }
        }
    }
}
