package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.DetailsNavigator
import navigation.ApplicationsViewActions

/**
 * The babysitter's applications page navigation (what its injector hands it): a row's road goes
 * to the road solver, a sybebex's details to the details router.
 */
class ApplicationsListener(
    private val detailsRouter: DetailsNavigator,
    private val roadSolver: RoadSolver,
) : ApplicationsViewActions {
    override fun handleAction(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction?) =
        roadSolver.solveRoad(activity, action, snackLayout)

    // A null sybebexId opens nothing.
    override fun showDetails(
        activity: FragmentActivity,
        sybebexId: Int?,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<View>,
        requestCode: Int,
    ) {
        sybebexId ?: return
        detailsRouter.startSybebexDetailsActivityWithTransition(activity, sybebexId, requestCode, data, viewsToTransition)
    }
}
