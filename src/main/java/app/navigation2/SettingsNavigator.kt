/*
 * Shows a one-time warning when the device's developer options are on, gated by a remote config
 * switch and remembered in a Boolean preference.
 */
package app.navigation2

import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator
import com.braredor.kmm.client.remote.RemoteConfigClient
import storage.PreferenceStore

interface SettingsNavigator : IntentNavigator {
    fun checkDevelopmentSettings(
        activity: FragmentActivity,
        remoteConfig: RemoteConfigClient,
        pref: PreferenceStore<Boolean>
    ) {
        // An absent setting reads as 0, and any nonzero value counts as enabled.
        val isDevelopmentEnabled = Settings.Secure.getInt(
            activity.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
            0
        ) != 0

        if (!isDevelopmentEnabled) {
            // Do nothing
        } else if (!remoteConfig.isDynamicEnabled()) {
            // Turning the remote switch off clears the flag, so the warning can appear again once
            // the switch is back on.
            pref.put(activity, false)
        } else if (pref.load(activity, false) != true) {
            // Trace: options on, switch on, flag false shows the warning and stores true. The next
            // call then does nothing.
            showDevelopmentSettingsWarning(activity)
            pref.put(activity, true)
        }
    }

    fun showDevelopmentSettingsWarning(activity: FragmentActivity)
}
