/*
 * Implements PictureNavigator. Opening the picture list and showing picture details both ignore
 * the DialogAction argument and call ThemeUtils.openMarketPageOrWarn(activity, null).
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.PictureNavigator

class ActivityStopStub : PictureNavigator {
    override fun openPictureList(activity: FragmentActivity, road: DialogAction.PictureList) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showPictureDetails(activity: FragmentActivity, road: DialogAction.PictureDetailsDialog2) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
