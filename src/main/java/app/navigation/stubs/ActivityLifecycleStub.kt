package app.navigation.stubs

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.DetailsNavigator

/**
 * Each DetailsNavigator entry point ignores every argument except the activity and passes it to
 * ThemeUtils.openMarketPageOrWarn with null. No screen named by the method is started.
 */
class ActivityLifecycleStub : DetailsNavigator {
    override fun startAboutActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * requestCode is never passed on, so nothing started here can answer under that code.
     */
    override fun startApplicationDetailsActivity(
        activity: FragmentActivity,
        requestCode: Int,
        applicationId: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The views and names are never read, so no shared-element transition starts here. Null
     * entries in either list make no difference.
     */
    override fun startSybebexDetailsActivityWithTransition(
        activity: FragmentActivity,
        sybebexId: Int,
        option: Int,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<View?>,
        nameList: List<String?>?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startSybebexListActivity(activity: FragmentActivity, index: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * id, index, stringList and the three flags are never read. Every combination, nulls included,
     * has the same outcome.
     */
    override fun startBookingActivity(
        activity: FragmentActivity,
        id: Int,
        index: Int?,
        stringList: List<String?>?,
        bookingId: Boolean,
        flag: Boolean,
        flag2: Boolean
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startCalendarActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * requestCode is dropped, as in the other request-code overloads.
     */
    override fun startChatActivity(activity: FragmentActivity, requestCode: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * deepLink is not parsed, so a null or malformed link behaves like a valid one.
     */
    override fun startDeepLinkActivity(activity: FragmentActivity, deepLink: String?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startFavoritesActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startHelpActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startHomeActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startInboxActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startLoginActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startMapActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startMessagesActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startNotificationsActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startOnboardingActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPaymentActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * position and count are not range-checked because neither is read.
     */
    override fun startPhotoGalleryActivity(
        activity: FragmentActivity,
        position: Int,
        count: Int
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startProfileActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startRatingsActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startReviewsActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * firstName is never read, here or in startWebViewActivity.
     */
    override fun startSearchActivity(activity: FragmentActivity, firstName: String) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startSettingsActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startSignupActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startSupportActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startTutorialActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startVerificationActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startWebViewActivity(activity: FragmentActivity, firstName: String) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startCheckoutActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startDetailsActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startDetailsListActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
