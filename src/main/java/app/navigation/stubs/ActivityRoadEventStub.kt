package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.ChatNavigator2

/**
 * Only openChannelDetails reaches ThemeUtils.openMarketPageOrWarn. The contact dialogs return
 * without any effect.
 */
class ActivityRoadEventStub : ChatNavigator2 {
    override fun openChannelDetails(activity: FragmentActivity, road: DialogAction.ChannelDetailsDialog) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showBlockedContacts(activity: FragmentActivity, road: DialogAction.ChatContactBlockedDialog) {
        // Intentionally does nothing in this build.
    }

    override fun showContactOptions(activity: FragmentActivity, road: DialogAction.ChatContactOptionDialog) {
        // Intentionally does nothing in this build.
    }
}
