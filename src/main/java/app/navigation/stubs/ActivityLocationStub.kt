/*
 * Implements DestinationNavigator. Both overrides ignore their other arguments and call
 * ThemeUtils.openMarketPageOrWarn(activity, null).
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.DestinationNavigator

class ActivityLocationStub : DestinationNavigator {
    override fun openDestination(
        activity: FragmentActivity,
        requestCode: Int,
        flag: Boolean
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * Null or out-of-range latitude and longitude are not checked, as neither is read.
     */
    override fun openDestinationAt(
        activity: FragmentActivity,
        latitude: Double?,
        longitude: Double?,
        flag: Boolean
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
