/*
 * Implements ReviewNavigator by sending both start methods to ThemeUtils.openMarketPageOrWarn with
 * the activity and null. The road arguments are never read.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.ReviewNavigator

class ActivityRoadOpenListener : ReviewNavigator {
    override fun startReviewActivity(activity: FragmentActivity, road: DialogAction.ReportUnbookDialog2) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startRatingActivity(activity: FragmentActivity, road: DialogAction.AbuseAction) {
        ThemeUtils.openMarketPageOrWarn(activity, null)    }
}
