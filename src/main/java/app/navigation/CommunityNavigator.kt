/*
 * Routes community actions to the road solver for route dialogs and to the community router for
 * search.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.ProfileNavigator

class CommunityNavigator(
    private val communityRouter: app.navigation2.CommunityNavigator,
    private val profileRouter: ProfileNavigator,
    private val roadSolver: RoadSolver,
) : CommunityActions {
    override fun showRoute(activity: FragmentActivity, group: ViewGroup?, dialogAction: DialogAction?) {
        // A null group ends the call without reaching the road solver.
        val target = group ?: return
        roadSolver.solveRoad(activity, dialogAction, target)
    }

    override fun openSearch(activity: FragmentActivity, query: String) {
        // Only the query is passed; the router's two remaining arguments are null.
        communityRouter.openCommunitySearch(activity, query, null, null)
    }
}
