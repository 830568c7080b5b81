/*
 * Serves both the details-and-hire actions and the home coordinator over one set of routers, and
 * the coordinator methods delegate to the action methods. Routes are shown through the road
 * solver, and details open through the details router with request code 18. Opening hire runs the
 * settings router's development-settings check with the remote config.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair as TransitionPair
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.DetailsNavigator
import app.navigation2.SettingsNavigator
import app.prompt.DevelopmentSettingsPrompt
import com.braredor.kmm.client.remote.RemoteConfigClient

class DetailsHireNavigator(
    private val detailsRouter: DetailsNavigator,
    private val hireRouter: SettingsNavigator,
    private val remoteConfig: RemoteConfigClient,
    private val roadSolver: RoadSolver,
) : DetailsHireActions, HomeCoordinator {
    override fun showRoute(
        activity: FragmentActivity,
        group: ViewGroup?,
        dialogAction: DialogAction?,
    ) {
        // A null group ends the call before the road solver is reached; handleAction inherits this
        // behaviour.
        val target = group ?: return
        roadSolver.solveRoad(activity, dialogAction, target)
    }

    /**
     * A null sybebexId does nothing. Otherwise details open with request code 18 and the given
     * transition views.
     */
    override fun showDetails(
        activity: FragmentActivity,
        sybebexId: Int?,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<View>,
    ) {
        sybebexId?.let {
            detailsRouter.startSybebexDetailsActivityWithTransition(
                activity = activity,
                sybebexId = it,
                requestCode = 18,
                data = data,
                viewsToTransition = viewsToTransition,
            )
        }
    }

    override fun openHire(activity: FragmentActivity) {
        // A new DevelopmentSettingsPrompt is made on every call, and onResume reaches this same
        // path.
        hireRouter.checkDevelopmentSettings(activity, remoteConfig, DevelopmentSettingsPrompt())
    }

    // The babysitter home's coordinator (HomeBabysitterFragment) over the same routers.
    override fun onResume(activity: FragmentActivity) = openHire(activity)

    override fun handleAction(activity: FragmentActivity, layout: ViewGroup?, action: DialogAction?) =
        showRoute(activity, layout, action)

    /**
     * Unlike showDetails, this takes a non-null id and shared-element pairs of any type. The
     * unchecked cast does not verify the elements, so callers must pass View and String pairs. It
     * uses the same request code 18.
     */
    @Suppress("UNCHECKED_CAST")
    override fun openDetails(
        activity: FragmentActivity,
        sybebexId: Int,
        transitionData: DetailsNavigator.SybebexTransitionData,
        sharedElements: List<TransitionPair<*, *>>
    ) = detailsRouter.startSybebexDetailsActivityWithTransition(
        activity, sybebexId, 18, transitionData, sharedElements as List<TransitionPair<View, String>>
    )
}
