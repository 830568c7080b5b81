/*
 * Connects a list screen to navigation. Showing resolves the dialog action through the RoadSolver
 * when a snackbar container exists. Selecting an item with a content id opens the Sybebex details
 * activity with a shared-element transition. Dismissing starts the generation activity. Both the
 * selecting and the dismissing paths pass the same fixed value 20.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.DetailsNavigator
import app.navigation2.GenerationNavigator
import app.navigation2.PaymentNavigator
import app.navigation2.PostReviewNavigator
import com.braredor.manager.UserSessionManager

class GenerationDetailsNavigator(
    private val detailsRouter: DetailsNavigator,
    private val generationRouter: GenerationNavigator,
    private val paymentRouter: PaymentNavigator,
    private val reviewRouter: PostReviewNavigator,
    private val roadSolver: RoadSolver,
) : ListListener {

    private val transitionManager = UserSessionManager

    override fun onListShow(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction) {
        if (snackLayout != null) {
            roadSolver.solveRoad(activity, action, snackLayout)
        }
    }

    override fun onListSelect(activity: FragmentActivity, contentId: Int?, data: DetailsNavigator.SybebexTransitionData, viewsToTransition: List<View>) {
        // A selection without a content id is ignored, so no details screen opens and the
        // transition views go unused.
        if (contentId != null) {
            detailsRouter.startSybebexDetailsActivityWithTransition(
                activity,
                contentId,
                20,
                data,
                viewsToTransition
            )
        }
    }

    override fun onListDismiss(activity: FragmentActivity) {
        // Dismissing opens the generation screen with no condition checked and no content id.
        generationRouter.startGenerationActivity(activity, 20)
    }
}
