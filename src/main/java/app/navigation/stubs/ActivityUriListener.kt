package app.navigation.stubs

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.ChatNavigator

/**
 * Every chat route makes the same call. Status values, uris, the subscription action and values
 * are discarded first.
 */
class ActivityUriListener : ChatNavigator {
    override fun onUriStatus(activity: FragmentActivity, value: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onUriOpened(activity: FragmentActivity, uri: Uri) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onUriChat(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * Neither the subscription action nor a null value changes the outcome.
     */
    override fun onUriSubscription(
        activity: FragmentActivity,
        road: DialogAction.SubscriptionAction,
        value: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onUriShared(
        activity: FragmentActivity,
        uri: Uri
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onUriInbox(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onUriSettings(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)    }
}
