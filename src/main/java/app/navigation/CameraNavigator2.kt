/*
 * Forwards an exit transition's outcome and the activity to the URI router's reportOutcome,
 * keeping no state.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.UriNavigator

class CameraNavigator2(
    private val cameraRouter: UriNavigator
) : ExitTransitionListener {

    override fun onTransitionExit(activity: FragmentActivity, type: UriNavigator.Outcome) {
        cameraRouter.reportOutcome(activity, type)
    }
}
