/*
 * Implements PlaceListNavigator. Both ways of opening the place list end in
 * ThemeUtils.openMarketPageOrWarn(activity, null).
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.PlaceListNavigator

class ActivityResultStub : PlaceListNavigator {
    /**
     * multiple and requestCode are dropped rather than forwarded with the activity.
     */
    override fun startPlaceListForResult(
        activity: FragmentActivity,
        multiple: Boolean,
        requestCode: Int
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPlaceListActivity(
        activity: FragmentActivity,
        multiple: Boolean,
        selectedInt: Int?,
        flag: Boolean
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
