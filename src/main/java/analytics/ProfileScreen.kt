package analytics

/**
 * Screen hits for the profile flow. Each object is a singleton whose string is its name, and no
 * two objects here share one.
 */
sealed class ProfileScreen(override val name: String) : Analytics {

    override val metadata: Map<String, Any>? = null
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    /**
     * This getter is recomputed on every read and always returns null, so profile screen hits
     * never carry a user.
     */
    override val user: Analytics.AnalyticsUser?
        get() = null

    object DetailsScreen : ProfileScreen("profile.dialog_details")
    object EditScreen : ProfileScreen("profile.edit")
    object UserWantToDeleteScreen : ProfileScreen("profile.dialog_user_want_to_delete")
    object UserImpossibleToDeleteScreen : ProfileScreen("profile.dialog_user_impossible_to_delete")
    object TelephoneVerifyScreen : ProfileScreen("profile.action_telephone_verify")
    object LogoutScreen : ProfileScreen("profile.dialog_logout")
    object InfoLockedScreen : ProfileScreen("profile.dialog_info_locked")
    object EmailAlreadyExistScreen : ProfileScreen("profile.dialog_email_already_exist")
    object PhoneAlreadyExistScreen : ProfileScreen("profile.dialog_phone_already_exist")
    object FacebookAlreadyExistScreen : ProfileScreen("profile.dialog_facebook_already_exist")
    object UserSwitchIdScreen : ProfileScreen("profile.dialog_user_switch_id")
    /**
     * A dot segment after the dialog name separates variants of one dialog, here sms, facebook and
     * apple.
     */
    object DuplicateUserSmsScreen : ProfileScreen("profile.dialog_duplicate_user.sms")
    object DuplicateUserFacebookScreen : ProfileScreen("profile.dialog_duplicate_user.facebook")
    object DuplicateUserAppleScreen : ProfileScreen("profile.dialog_duplicate_user.apple")
    object ImportantPictureBsScreen : ProfileScreen("profile.dialog_important_picture.bs")
    object ImportantPicturePaScreen : ProfileScreen("profile.dialog_important_picture.pa")
    object ImagePickerScreen : ProfileScreen("profile.dialog_image_picker")
    object PictureActionsScreen : ProfileScreen("profile.picture.dialog_actions")
    object PostBasicScreen : ProfileScreen("profile.post.basic")
    object PostPhoneScreen : ProfileScreen("profile.post.phone")
    object PostSocialScreen : ProfileScreen("profile.post.social")
    object PostDetailsScreen : ProfileScreen("profile.post.details")
    object PostRoleScreen : ProfileScreen("profile.post.role")

    /**
     * Empty, but it lets extension functions be declared on ProfileScreen.Companion.
     */
    companion object {}

    override fun toString(): String =
        "ProfileAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"
}
