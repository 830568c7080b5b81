/*
 * Forwards each action to the RoadSolver when a snackbar container is present, and drops the
 * action when the layout is null.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver

class RoadSolverNavigator(
    private val roadSolver: RoadSolver
) : ActionListener {
    override fun onAction(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction) {
        if (snackLayout != null) {
            roadSolver.solveRoad(activity, action, snackLayout)
        }
    }
}
