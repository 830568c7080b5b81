package navigation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.DetailsNavigator

/**
 * What the babysitter's applications page asks of navigation: the road of a row, and a sybebex's
 * details opened from its row (the result comes back under [requestCode]).
 */
interface ApplicationsViewActions {
    fun handleAction(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction?)

    fun showDetails(
        activity: FragmentActivity,
        sybebexId: Int?,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<View>,
        requestCode: Int,
    )
}

/** The applications page's navigation, over the road solver and the details router. */
class ApplicationsNavigator(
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
