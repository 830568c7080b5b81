/*
 * Implements SybebexNavigator with seven overrides that hold no state and return nothing, so they
 * can be called in any order and from any number of places.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.SybebexNavigator

/**
 * No sybebex screen or picker opens. Every call passes the activity and null to
 * ThemeUtils.openMarketPageOrWarn.
 */
class ActivityTabStub : SybebexNavigator {
    override fun showSeenBy(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * sybebexId is dropped, so no particular item is hidden or locked by this method or by
     * showSybebexLocked.
     */
    override fun showSybebexHide(
        activity: FragmentActivity,
        sybebexId: Int
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showSybebexLocked(activity: FragmentActivity, sybebexId: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * minutes is not validated. Zero or negative values are ignored just like positive ones, here
     * and in openHome.
     */
    override fun showSybebexDecline(activity: FragmentActivity, minutes: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openHome(activity: FragmentActivity, minutes: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * sybebexId and index are ignored, null or not.
     */
    override fun openApplicationIntents(
        activity: FragmentActivity,
        sybebexId: Int,
        index: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openHomeTop(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
