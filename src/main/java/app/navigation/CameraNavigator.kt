/*
 * Turns each UriNavigator outcome into a fixed request code and starts the matching camera or
 * external-app route with it.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.ExternalAppNavigator
import app.navigation2.UriNavigator
import resources.StringIds

class CameraNavigator(
    private val cameraRouter: UriNavigator,
    private val externalAppRouter: ExternalAppNavigator,
) : CameraActions {
    override fun requestCameraPermission(activity: FragmentActivity, type: UriNavigator.Outcome) {
        // Permission requests use codes 477 to 481, apart from the 482 to 486 used by the other
        // two methods; for example, DeniedOutcome gives 479 here. The when has no else branch, so
        // a new outcome will not compile until it gets a code in all three methods.
        val requestCode =
            when (type) {
                UriNavigator.Outcome.GrantedOutcome -> 477
                UriNavigator.Outcome.DismissedOutcome -> 478
                UriNavigator.Outcome.DeniedOutcome -> 479
                UriNavigator.Outcome.SkippedOutcome -> 480
                UriNavigator.Outcome.ShownOutcome -> 481
            }

        cameraRouter.reportOutcomeWithRequest(activity, type, requestCode)
    }

    override fun openCamera(activity: FragmentActivity, type: UriNavigator.Outcome) {
        val requestCode =
            when (type) {
                is UriNavigator.Outcome.GrantedOutcome -> 482
                is UriNavigator.Outcome.DismissedOutcome -> 483
                is UriNavigator.Outcome.DeniedOutcome -> 484
                is UriNavigator.Outcome.SkippedOutcome -> 485
                is UriNavigator.Outcome.ShownOutcome -> 486
            }

        // The outcome only picks the code, for example DeniedOutcome gives 484, and the outcome
        // itself is not passed to the router.
        cameraRouter.openUriForResult(activity, null, requestCode)
    }

    override fun showExternalAppError(activity: FragmentActivity, type: UriNavigator.Outcome) {
        val requestCode =
            when (type) {
                is UriNavigator.Outcome.GrantedOutcome -> 482
                is UriNavigator.Outcome.DismissedOutcome -> 483
                is UriNavigator.Outcome.DeniedOutcome -> 484
                is UriNavigator.Outcome.SkippedOutcome -> 485
                is UriNavigator.Outcome.ShownOutcome -> 486
            }

        // Uses the same 482 to 486 codes as openCamera, so results from these two methods share
        // request codes.
        externalAppRouter.showExternalAppError(
            activity = activity,
            errorMessage = activity.getString(StringIds.externalAppMessage),
            requestCode = requestCode,
        )
    }
}
