/*
 * Drives a chooser screen. Showing it resolves the dialog action through the RoadSolver, but only
 * when a snackbar container is present. Selecting an item opens the Sybebex details activity with
 * a shared-element transition over the supplied views.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.DetailsNavigator
import app.navigation2.ExternalRouterHub
import app.navigation2.PaymentNavigator
import app.navigation2.PostReviewNavigator
import com.braredor.manager.UserSessionManager

class DetailsTransitionNavigator(
    private val detailsRouter: DetailsNavigator,
    private val dispatchRouter: ExternalRouterHub,
    private val paymentRouter: PaymentNavigator,
    private val reviewRouter: PostReviewNavigator,
    private val roadSolver: RoadSolver,
) : ChooserListener {

    private val transitionManager = UserSessionManager

    override fun onChooserShow(
        activity: FragmentActivity,
        snackLayout: ViewGroup?,
        action: DialogAction,
    ) {
        if (snackLayout != null) {
            roadSolver.solveRoad(activity, action, snackLayout)
        }
    }

    override fun onChooserSelect(
        activity: FragmentActivity,
        contentId: Int?,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<View>,
    ) {
        // A null contentId opens nothing. The literal 16 is passed only from this chooser, while
        // GenerationDetailsNavigator passes 20 and ReviewTransitionNavigator passes 17 to the same
        // call, so changing it affects only this entry point.
        contentId?.let {
            detailsRouter.startSybebexDetailsActivityWithTransition(
                activity,
                it,
                16,
                data,
                viewsToTransition
            )
        }
    }
}
