/*
 * Implements ProfileNavigator by sending all seventeen start methods to
 * ThemeUtils.openMarketPageOrWarn with the activity and a null second argument. No method reads
 * any parameter besides the activity, and the class keeps no state, so every call is independent
 * of earlier calls and of their order. The result is the same whichever screen is requested.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.ThemeUtils
import app.model.Picture
import app.navigation2.ProfileNavigator

class ActivityRoadListener : ProfileNavigator {
    /**
     * The checkout road is not inspected, so its contents cannot change what happens.
     */
    override fun startCheckoutActivity(
        activity: FragmentActivity,
        road: DialogAction.PictureImportantPADialog2
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * Like checkout, the card detail road object is accepted only to match the interface
     * signature.
     */
    override fun startCardDetailActivity(
        activity: FragmentActivity,
        road: DialogAction.PictureImportantBSDialog2
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startProfileActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startRegisterActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startTermsActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPrivacyActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startVerifyActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The nullable text and both option flags are ignored, so a null text and any mix of the two
     * flags reach the same call.
     */
    override fun startSignUpActivity(activity: FragmentActivity, text: String?, firstOption: Boolean, secondOption: Boolean) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startOnboardingActivity(activity: FragmentActivity, enabled: Boolean) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startAccountActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The picture and the enabled flag are not read, so no data about the picture is passed on.
     */
    override fun startShareActivity(activity: FragmentActivity, picture: Picture, enabled: Boolean) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * A null value and a non-null value behave the same, since value is never used.
     */
    override fun startEditProfileActivity(activity: FragmentActivity, value: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startChangePasswordActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPinActivity(activity: FragmentActivity, enabled: Boolean) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startNotificationsActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startFaqActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)    }

    /**
     * The ShareChannel type is not branched on, so each channel value gives the same outcome.
     */
    override fun startSocialLoginActivity(activity: FragmentActivity, type: ProfileNavigator.ShareChannel) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
