/*
 * Implements DetailsNavigator so that none of its screens, tag dialogs, or bank and KYC dialogs
 * open from here: every override forwards only the activity, with null, to
 * ThemeUtils.openMarketPageOrWarn. The class has no fields, so one instance can serve any number
 * of callers and the calls need no ordering. Exceptions thrown by openMarketPageOrWarn are not
 * caught and reach the caller.
 */
package app.navigation.stubs

import android.view.View
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.DetailsNavigator

class ActivityLifecycleStub : DetailsNavigator {
    override fun showSybebexDisableDeletedDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * Neither requestCode nor applicationId is forwarded, so a null applicationId needs no special
     * case here.
     */
    override fun startApplicationDetailsActivity(
        activity: FragmentActivity,
        requestCode: Int,
        applicationId: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The transition data, the shared-element view pairs and the optional nameList are never read.
     * No shared-element transition is set up from them, and a null nameList is as good as an empty
     * one.
     */
    override fun startSybebexDetailsActivityWithTransition(
        activity: FragmentActivity,
        sybebexId: Int,
        option: Int,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<Pair<View, String>>,
        nameList: List<View>?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * index is not range-checked because it is never used.
     */
    override fun startSybebexDetailsActivity(activity: FragmentActivity, index: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * Of the seven parameters only activity is used. A null index or stringList, and any mix of
     * the three Boolean flags, all give the same call.
     */
    override fun startApplyActivity(
        activity: FragmentActivity,
        id: Int,
        index: Int?,
        stringList: List<Int>?,
        bookingId: Boolean,
        flag: Boolean,
        flag2: Boolean
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagPastDuePADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startDetailsUserActivity(activity: FragmentActivity, requestCode: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * deepLink is dropped even when non-null, so the link is not followed here.
     */
    override fun showSybebexDisableInactiveDialog(activity: FragmentActivity, deepLink: String?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagFavoritePADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagRecurrentBSDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showSybebexDisableFullDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The PA and BS tag dialog overrides in this class, such as this one and
     * showTagPunctualBSDialog, do not differ in effect. Each has no parameter but the activity.
     */
    override fun showTagPunctualPumpkinPADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagFullPADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagPunctualBSDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagHolidayPADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagTutoringPADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The forcing and persuading bank account dialogs behave identically here, and so does
     * showKycForceDialog.
     */
    override fun showBankAccountForceDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagArchivedPADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * position and count are not compared or bounded. Any values, including zero or negatives,
     * reach the same call.
     */
    override fun showSybebexWithdrawDialog(
        activity: FragmentActivity,
        position: Int,
        count: Int
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showBankAccountPersuadeDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagFullBSDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagPunctualPADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * firstName is never read, here or in showApplicationDeclinePADialog.
     */
    override fun showApplicationAcceptPADialog(activity: FragmentActivity, firstName: String) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showSybebexDisableBookedDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagHiddenBSDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagTutoringBSDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * Takes no name, unlike the accept and decline dialogs, yet ends in the same call as both.
     */
    override fun showApplicationNeedToConfirmPADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagHolidayBSDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showApplicationDeclinePADialog(activity: FragmentActivity, firstName: String) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagRecurrentPADialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showTagFavoriteBSDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showKycForceDialog(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
