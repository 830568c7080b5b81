/*
 * Implements SupportNavigator with a split between methods. showBadgeDescription, openKyc and
 * showDocumentBackUpload call ThemeUtils.openMarketPageOrWarn with the activity and null. The
 * other seven methods have empty bodies.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.SupportNavigator

class ActivityQuietListener : SupportNavigator {
    /**
     * An empty body means the call returns at once, and its arguments, such as road, are not
     * touched.
     */
    override fun openCharter(activity: FragmentActivity) {}
    override fun showAllBadges(activity: FragmentActivity, road: DialogAction.TrustUserDialogTag) {}
    override fun showBadgeDescription(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTrustInfo(activity: FragmentActivity) {}
    override fun showBadgeDetails(activity: FragmentActivity, road: DialogAction.BadgeDetailsDialog) {}
    /**
     * The nullable value is dropped, and only the activity is passed on.
     */
    override fun openKyc(activity: FragmentActivity, value: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showDocumentPendingUpload(activity: FragmentActivity) {}
    override fun showDocumentFrontUpload(activity: FragmentActivity) {}
    override fun showDocumentBackUpload(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openTrustDetails(activity: FragmentActivity) {}
}
