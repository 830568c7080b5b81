/*
 * Implements PostReviewNavigator by sending each of its four start methods to
 * ThemeUtils.openMarketPageOrWarn with the activity and null. The extra arguments are never read.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.PostReviewNavigator

class ActivityNavigationListener : PostReviewNavigator {
    override fun startReviewListActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPostReviewOldActivity(activity: FragmentActivity, code: Int, id: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The road object and the nullable id are ignored, so a null id takes the same path as any
     * other value.
     */
    override fun startPostReviewNewActivity(activity: FragmentActivity, road: DialogAction.ReviewPostNew, id: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startReviewDetailActivity(activity: FragmentActivity, code: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)    }

}
