/*
 * Routes dialog events from one screen to its injected routers. Showing resolves the dialog action
 * through the RoadSolver when a snackbar container exists. Selecting starts the place list with
 * the selection flag and an optional content id. A result outcome is reported to the UriNavigator
 * as given. Dismissing shows the about links from RemoteLinks, and cancelling opens the change
 * password screen. No state is kept between calls.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.ExternalUrlRouter
import app.navigation2.PlaceListNavigator
import app.navigation2.ProfileNavigator
import app.navigation2.UriNavigator
import com.braredor.kmm.client.remote.RemoteLinks

class MainFlowNavigator(
    private val addressRouter: PlaceListNavigator,
    private val cameraRouter: UriNavigator,
    private val profileRouter: ProfileNavigator,
    private val externalUrlRouter: ExternalUrlRouter,
    private val aboutConfig: RemoteLinks,
    private val roadSolver: RoadSolver,
) : DialogTransitionListener {

    override fun onDialogShow(
        activity: FragmentActivity,
        snackLayout: ViewGroup?,
        action: DialogAction,
    ) {
        if (snackLayout != null) {
            roadSolver.solveRoad(activity, action, snackLayout)
        }
    }

    override fun onDialogSelect(activity: FragmentActivity, contentId: Int?, selected: Boolean) {
        // contentId may be null and is passed on without a check.
        addressRouter.startPlaceListWithSelection(activity, selected, contentId)
    }

    override fun onDialogResult(activity: FragmentActivity, action: UriNavigator.Outcome) {
        cameraRouter.reportOutcome(activity, action)
    }

    override fun onDialogDismiss(activity: FragmentActivity, snackLayout: ViewGroup) {
        externalUrlRouter.showAboutLinks(activity, snackLayout, aboutConfig)
    }

    override fun onDialogCancel(activity: FragmentActivity) {
        profileRouter.startChangePasswordActivity(activity)
    }
}
