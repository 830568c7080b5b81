/*
 * Extends BaseSubscriptionNavigator and keeps its intent handling for subscription ids, but
 * overrides the show callback. It also implements ExtendedActionListener.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.SybebexNavigator
import app.navigation2.ChatNavigator
import app.navigation2.DestinationNavigator
import app.navigation2.DetailsNavigator
import app.navigation2.ReviewNavigator

class MapSubscriptionNavigator(
    private val detailsRouter: DetailsNavigator,
    private val mapRouter: DestinationNavigator,
    private val installedRouter: SybebexNavigator,
    private val reportRouter: ReviewNavigator,
    subscriptionRouter: ChatNavigator,
    private val roadSolver: RoadSolver,
    ) : BaseSubscriptionNavigator(subscriptionRouter, roadSolver), ExtendedActionListener {

    /**
     * Unlike the base version, this passes the action to the RoadSolver even when snackLayout is
     * null. The solveRoad signature accepts a nullable layout, so the call compiles.
     */
    override fun onFragmentShow(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction) {
        roadSolver.solveRoad(activity, action, snackLayout)
    }
}
