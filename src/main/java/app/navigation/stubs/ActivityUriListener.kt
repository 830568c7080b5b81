/*
 * Implements ChatNavigator by sending all seven subscription methods, dialogs included, to
 * ThemeUtils.openMarketPageOrWarn with the activity and a null second argument. The class holds no
 * state.
 */
package app.navigation.stubs

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.ChatNavigator

class ActivityUriListener : ChatNavigator {
    /**
     * The numeric value is ignored, so no dialog content depends on it.
     */
    override fun showSubscriptionSuccessDialog(activity: FragmentActivity, value: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The uri is neither parsed nor forwarded, so malformed or empty uris cause no separate
     * failure path here.
     */
    override fun startSubscriptionPostWithData(activity: FragmentActivity, uri: Uri) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startSubscriptionInfoActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * Neither the subscription action nor the nullable value changes the call that follows.
     */
    override fun startSubscriptionPostActivity(
        activity: FragmentActivity,
        road: DialogAction.SubscriptionAction,
        value: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startSubscriptionRenewalWithData(
        activity: FragmentActivity,
        uri: Uri
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startSubscriptionRenewalActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showSubscriptionTerminateDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)    }
}
