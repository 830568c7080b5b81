package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.ChatNavigator2

/**
 * Only handleEvent reaches ThemeUtils.openMarketPageOrWarn. Message and status events return
 * without any effect.
 */
class ActivityRoadEventStub : ChatNavigator2 {
    override fun handleEvent(activity: FragmentActivity, road: DialogAction.ChatRoad) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun handleMessageEvent(activity: FragmentActivity, road: DialogAction.ChatMessageRoad) {
        // Intentionally does nothing in this build.
    }

    override fun handleStatusEvent(activity: FragmentActivity, road: DialogAction.ChatStatusRoad) {
        // Intentionally does nothing in this build.
    }
}
