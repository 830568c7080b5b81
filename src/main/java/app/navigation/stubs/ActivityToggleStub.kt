/*
 * Implements FilterNavigator. Both filter overrides end in
 * ThemeUtils.openMarketPageOrWarn(activity, null).
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.FilterNavigator

class ActivityToggleStub : FilterNavigator {
    override fun showLongDistanceFilter(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * A null index is fine because index is never read.
     */
    override fun showFilter(activity: FragmentActivity, index: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
