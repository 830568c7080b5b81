/*
 * Maps each profile action onto a single call of the address, camera, child or profile router,
 * reading sign-up details from the UserSessionManager object where needed. A null child either
 * picks a different child route or ends the call. logoutAndFinish starts the PIN screen first and
 * then finishes the current activity.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.model.Child
import app.model.Picture
import app.navigation2.ChildNavigator
import app.navigation2.PlaceListNavigator
import app.navigation2.UriNavigator
import com.braredor.manager.UserSessionManager

class ProfileNavigator(
    private val addressRouter: PlaceListNavigator,
    private val cameraRouter: UriNavigator,
    private val childRouter: ChildNavigator,
    private val profileRouter: app.navigation2.ProfileNavigator,
) : ProfileActions {
    /**
     * Refers to the UserSessionManager object itself, so each read sees its current
     * billingRepository.
     */
    private val subscriptionManager = UserSessionManager

    override fun openChildProfile(activity: FragmentActivity) {
        profileRouter.startRegisterActivity(activity)
    }

    override fun openCamera(activity: FragmentActivity, type: UriNavigator.Outcome) {
        // Reports the outcome without a request code, unlike openCamera in CameraNavigator.
        cameraRouter.reportOutcome(activity, type)
    }

    override fun logoutAndFinish(activity: FragmentActivity) {
        profileRouter.startPinActivity(activity, false)
        activity.finish()
    }

    override fun openProfile(activity: FragmentActivity) {
        // A null billingRepository yields a null facebookId and false for isTelephoneVerified; the
        // last flag is always false.
        profileRouter.startSignUpActivity(
            activity,
            subscriptionManager.billingRepository?.facebookId,
            subscriptionManager.billingRepository?.isTelephoneVerified ?: false,
            false,
        )
    }

    override fun openPicture(activity: FragmentActivity, picture: Picture) {
        profileRouter.startShareActivity(activity, picture, true)
    }

    override fun openAddressList(activity: FragmentActivity, requestCode: Int?, multiSelect: Boolean) {
        addressRouter.startPlaceListWithSelection(activity, multiSelect, requestCode)
    }

    override fun openChildEdit(activity: FragmentActivity, child: Child?) {
        // A null child opens the empty post-child screen instead of the filled one.
        if (child == null) {
            childRouter.showEmptyPostChild(activity)
        } else {
            childRouter.showPostChild(activity, child)
        }
    }

    override fun openChild(activity: FragmentActivity, child: Child?) {
        // A null child does nothing.
        val target = child ?: return
        childRouter.showChildActions(activity, target)
    }

    override fun openProfileSettings(activity: FragmentActivity) {
        profileRouter.startChangePasswordActivity(activity)
    }

    override fun openProfileVerify(activity: FragmentActivity) {
        profileRouter.startAccountActivity(activity)
    }

    override fun openProfileEdit(activity: FragmentActivity) {
        profileRouter.startOnboardingActivity(activity, false)
    }
}
