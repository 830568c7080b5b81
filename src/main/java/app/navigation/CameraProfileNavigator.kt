/*
 * Routes list screen events to separate routers. Entering resolves the dialog action through the
 * RoadSolver when a snackbar container exists. Selecting a picture starts the share activity with
 * the enabled flag. Pausing shows the about links from the injected RemoteLinks. The class holds
 * nothing but its injected collaborators, so the callbacks may arrive in any order.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.model.Picture
import app.navigation2.ExternalUrlRouter
import app.navigation2.ProfileNavigator
import app.navigation2.UriNavigator
import com.braredor.kmm.client.remote.RemoteLinks

class CameraProfileNavigator(
    private val cameraRouter: UriNavigator,
    private val externalUrlRouter: ExternalUrlRouter,
    private val aboutConfig: RemoteLinks,
    private val profileRouter: ProfileNavigator,
    private val roadSolver: RoadSolver,
) : ListTransitionListener {

    override fun onListEnter(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction) {
        if (snackLayout != null) {
            roadSolver.solveRoad(activity, action, snackLayout)
        }
    }

    override fun onListSelect(activity: FragmentActivity, picture: Picture, enabled: Boolean) {
        profileRouter.startShareActivity(activity, picture, enabled)
    }

    override fun onListResume(activity: FragmentActivity) {
        // The outcome is fixed: every resume reports DismissedOutcome, whatever happened on the
        // screen before.
        cameraRouter.reportOutcome(activity, UriNavigator.Outcome.DismissedOutcome)
    }

    override fun onListPause(activity: FragmentActivity, snackLayout: ViewGroup) {
        externalUrlRouter.showAboutLinks(activity, snackLayout, aboutConfig)
    }
}
