/*
 * Implements RoadNavigator. All five overrides pass only the activity, with null, to
 * ThemeUtils.openMarketPageOrWarn, and they keep no state.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.navigation2.RoadNavigator

class ActivityRoadStub : RoadNavigator {
    /**
     * id, index and count are not bounded or compared, so an index past count behaves like a valid
     * one.
     */
    override fun openRoadList(
        activity: FragmentActivity,
        id: Int,
        index: Int,
        count: Int
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openRoads(activity: FragmentActivity, enabled: Boolean) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openRoad(activity: FragmentActivity, id: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The DialogAction.Route is not dispatched on, so every route gets the same call.
     */
    override fun handleAction(activity: FragmentActivity, road: DialogAction.Route) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openRoadDetails(activity: FragmentActivity, id: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
