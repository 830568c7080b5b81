package app.navigation2

import androidx.fragment.app.FragmentActivity
import app.sybebex.summary.SybebexCoverDataUI
import intent.IntentNavigator

/**
 * Entry points for opening screens; callers pass the hosting activity, and each implementation
 * decides how the screen starts.
 */
interface DetailsNavigator : IntentNavigator {
    fun startLoginActivity(activity: FragmentActivity)
    fun startSignupActivity(activity: FragmentActivity)
    fun startChatActivity(activity: FragmentActivity, userId: Int)
    fun startHomeActivity(activity: FragmentActivity)
    fun startProfileActivity(activity: FragmentActivity)
    fun startSettingsActivity(activity: FragmentActivity)
    fun startWebViewActivity(activity: FragmentActivity, url: String)
    fun startDeepLinkActivity(activity: FragmentActivity, action: String)
    /**
     * requestCode defaults to null, so callers that need no result can leave it out.
     */
    fun startApplicationDetailsActivity(
        activity: FragmentActivity,
        status: Int,
        requestCode: Int? = null
    )

    fun startHelpActivity(activity: FragmentActivity)
    fun startAboutActivity(activity: FragmentActivity)
    fun startTutorialActivity(activity: FragmentActivity)
    /**
     * Unlike the other screens here, the gallery always takes a non-null request code.
     */
    fun startPhotoGalleryActivity(activity: FragmentActivity, photoId: Int, requestCode: Int)
    fun startOnboardingActivity(activity: FragmentActivity)
    fun startSybebexListActivity(activity: FragmentActivity, sybebexStatus: Int)
    fun startSearchActivity(activity: FragmentActivity, query: String)
    fun startCalendarActivity(activity: FragmentActivity)
    fun startNotificationsActivity(activity: FragmentActivity)
    fun startPaymentActivity(activity: FragmentActivity)
    fun startInboxActivity(activity: FragmentActivity)
    fun startMapActivity(activity: FragmentActivity)
    fun startAccountActivity(activity: FragmentActivity)
    fun startReviewsActivity(activity: FragmentActivity)
    fun startFavoritesActivity(activity: FragmentActivity)
    fun startMessagesActivity(activity: FragmentActivity)
    fun startVerificationActivity(activity: FragmentActivity)
    fun startSupportActivity(activity: FragmentActivity)
    fun startCheckoutActivity(activity: FragmentActivity)
    fun startRatingsActivity(activity: FragmentActivity)
    fun startPreferencesActivity(activity: FragmentActivity)
    /**
     * requestCode may be null here, but it has no default and must always be passed explicitly.
     */
    fun startBookingActivity(
        activity: FragmentActivity,
        placeId: Int,
        requestCode: Int?,
        photoList: List<PhotoBasicUI>,
        showRating: Boolean,
        showOption: Boolean,
        showPay: Boolean
    )

    /**
     * tags defaults to null, so callers without tags can leave the argument out.
     */
    fun startSybebexDetailsActivityWithTransition(
        activity: FragmentActivity,
        sybebexId: Int,
        sybebexStatus: Int,
        transitionData: SybebexTransitionData,
        photos: List<PhotoBasicUI>,
        tags: List<String>? = null
    )

    /**
     * The two fields are independent, so coverDataUI may be null even when hasTransition is true.
     */
    data class SybebexTransitionData(
        val coverDataUI: SybebexCoverDataUI?,
        val hasTransition: Boolean
    )
}
