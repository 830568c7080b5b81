/*
 * Implements SettingsNavigator2 with a single override that ignores the DialogAction.ChatStatus it
 * gets and calls ThemeUtils.openMarketPageOrWarn(activity, null).
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.SettingsNavigator2

class ActivityRoadSelectStub : SettingsNavigator2 {
    override fun startSettingsDetailActivity(activity: FragmentActivity, road: DialogAction.ChatStatus) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
