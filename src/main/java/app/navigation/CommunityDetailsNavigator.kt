/*
 * Forwards each navigate call straight to the RoadSolver. Unlike most navigators here, it does not
 * check the snackbar container, so a null layout is passed on to solveRoad.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.CommunityNavigator
import app.navigation2.DetailsNavigator

class CommunityDetailsNavigator(
    private val communityRouter: CommunityNavigator,
    private val detailsRouter: DetailsNavigator,
    private val roadSolver: RoadSolver,
) : NavigationCoordinator {

    override fun navigate(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction) {
        roadSolver.solveRoad(activity, action, snackLayout)
    }
}
