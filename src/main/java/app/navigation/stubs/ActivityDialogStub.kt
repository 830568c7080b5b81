/*
 * Implements SettingsNavigator. Its single override only passes the activity and null to
 * ThemeUtils.openMarketPageOrWarn.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.SettingsNavigator

class ActivityDialogStub : SettingsNavigator {
    override fun showDevelopmentSettingsWarning(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
