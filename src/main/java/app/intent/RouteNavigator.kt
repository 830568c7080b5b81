/*
 * Passes a route request on to the injected RoadSolver, with the dialog action moved ahead of the
 * snack layout in the argument order.
 */
package app.intent

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction

class RouteNavigator(private val roadSolver: RoadSolver) {

    fun navigateRoute(
        activity: FragmentActivity,
        snackLayout: ViewGroup?,
        dialogAction: DialogAction?
    ) {
        roadSolver.solveRoad(activity, dialogAction, snackLayout)
    }
}
