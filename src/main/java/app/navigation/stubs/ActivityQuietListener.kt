package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.SupportNavigator

/**
 * Only contact, select and help call openMarketPageOrWarn. Open, trust, close, badge details,
 * show, hide and refresh are empty and have no effect.
 */
class ActivityQuietListener : SupportNavigator {
    override fun onQuietOpen(activity: FragmentActivity) {}
    override fun onQuietTrustUser(activity: FragmentActivity, road: DialogAction.TrustUserDialogTag) {}
    override fun onQuietContact(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onQuietClose(activity: FragmentActivity) {}
    override fun onQuietBadgeDetails(activity: FragmentActivity, road: DialogAction.BadgeDetailsDialog) {}
    /**
     * A null value behaves like any number here.
     */
    override fun onQuietSelect(activity: FragmentActivity, value: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onQuietShow(activity: FragmentActivity) {}
    override fun onQuietHide(activity: FragmentActivity) {}
    override fun onQuietHelp(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onQuietRefresh(activity: FragmentActivity) {}
}
