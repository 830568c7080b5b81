/*
 * Drives a value screen. A show event resolves the dialog action through the RoadSolver when a
 * snackbar container exists. A selection that carries a content id opens the Sybebex details
 * activity with a shared-element transition over the given views.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.DetailsNavigator
import app.navigation2.PaymentNavigator
import app.navigation2.PostReviewNavigator

class ReviewTransitionNavigator(
    private val detailsRouter: DetailsNavigator,
    private val paymentRouter: PaymentNavigator,
    private val reviewRouter: PostReviewNavigator,
    private val roadSolver: RoadSolver,
) : ValueListener {

    override fun onValueShow(
        activity: FragmentActivity,
        snackLayout: ViewGroup?,
        action: DialogAction,
    ) {
        if (snackLayout != null) {
            roadSolver.solveRoad(activity, action, snackLayout)
        }
    }

    override fun onValueSelect(
        activity: FragmentActivity,
        contentId: Int?,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<View>,
    ) {
        // A null contentId opens nothing. The fixed 17 here differs from the 16 and 20 that the
        // other transition navigators pass to the same call.
        contentId?.let {
            detailsRouter.startSybebexDetailsActivityWithTransition(
                activity,
                it,
                17,
                data,
                viewsToTransition
            )
        }
    }
}
