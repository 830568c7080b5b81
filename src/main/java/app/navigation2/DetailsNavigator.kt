/*
 * Declares the navigation contract for detail screens and informational dialogs. Implementers fill
 * in the abstract show and start methods, and the default methods forward to them. The overload
 * that takes plain Views pairs each view with its own transition name. It then calls the Pair form
 * with nothing to hide, so implementers only write the Pair form. The deep-link and legacy-path
 * names are thin forwards onto the core start methods, so changing a core signature affects all of
 * them. SybebexTransitionData carries optional cover data to the details screen together with the
 * shared-element flag.
 */
package app.navigation2

import android.view.View
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import app.sybebex.summary.SybebexCoverDataUI
import intent.IntentNavigator

/**
 * Every method here either is abstract or forwards to an abstract one, so an implementing class
 * supplies all actual screen and dialog launching.
 */
interface DetailsNavigator : IntentNavigator {
    fun showTagFullPADialog(activity: FragmentActivity)
    fun showTagHiddenBSDialog(activity: FragmentActivity)
    fun startDetailsUserActivity(activity: FragmentActivity, userId: Int)
    fun showSybebexDisableDeletedDialog(activity: FragmentActivity)
    fun showBankAccountPersuadeDialog(activity: FragmentActivity)
    fun showSybebexDisableFullDialog(activity: FragmentActivity)
    fun showApplicationAcceptPADialog(activity: FragmentActivity, firstName: String)
    fun showApplicationDeclinePADialog(activity: FragmentActivity, firstName: String)
    /**
     * Callers that pass only two arguments get requestCode null, which is how the default forwards
     * below call it.
     */
    fun startApplicationDetailsActivity(
        activity: FragmentActivity,
        status: Int,
        requestCode: Int? = null
    )

    fun showTagRecurrentBSDialog(activity: FragmentActivity)
    fun showSybebexDisableBookedDialog(activity: FragmentActivity)
    fun showApplicationNeedToConfirmPADialog(activity: FragmentActivity)
    /**
     * The withdraw dialog is the only dialog here that needs both the sybebex id and the applicant
     * id.
     */
    fun showSybebexWithdrawDialog(activity: FragmentActivity, sybebexId: Int, applicantId: Int)
    fun showBankAccountForceDialog(activity: FragmentActivity)
    fun startSybebexDetailsActivity(activity: FragmentActivity, sybebexId: Int)
    /**
     * The reason is nullable, so implementers must handle a missing reason.
     */
    fun showSybebexDisableInactiveDialog(activity: FragmentActivity, reason: String?)
    fun showTagPastDuePADialog(activity: FragmentActivity)
    fun showTagTutoringPADialog(activity: FragmentActivity)
    fun showTagArchivedPADialog(activity: FragmentActivity)
    fun showTagPunctualPumpkinPADialog(activity: FragmentActivity)
    fun showTagPunctualBSDialog(activity: FragmentActivity)
    fun showKycForceDialog(activity: FragmentActivity)
    fun showTagPunctualPADialog(activity: FragmentActivity)
    fun showTagFavoritePADialog(activity: FragmentActivity)
    fun showTagHolidayPADialog(activity: FragmentActivity)
    fun showTagHolidayBSDialog(activity: FragmentActivity)
    fun showTagTutoringBSDialog(activity: FragmentActivity)
    fun showTagRecurrentPADialog(activity: FragmentActivity)
    fun showTagFullBSDialog(activity: FragmentActivity)
    fun showTagFavoriteBSDialog(activity: FragmentActivity)

    /**
     * The three trailing flags are all positional Booleans of the same type, so a call that swaps
     * two of them still compiles.
     */
    fun startApplyActivity(
        activity: FragmentActivity,
        sybebexId: Int,
        traineeId: Int?,
        weekDayIds: List<Int>?,
        startRecurrent: Boolean,
        forceEditHours: Boolean,
        addTrainee: Boolean
    )

    /**
     * viewsToHideWhenReturning defaults to null, so callers with nothing to hide can leave it out.
     */
    fun startSybebexDetailsActivityWithTransition(
        activity: FragmentActivity,
        sybebexId: Int,
        requestCode: Int,
        data: SybebexTransitionData,
        viewsToTransition: List<Pair<View, String>>,
        viewsToHideWhenReturning: List<View>? = null
    )

    /**
     * The form the transition adapters call: each view is shared under its own transition name.
     */
    fun startSybebexDetailsActivityWithTransition(
        activity: FragmentActivity,
        sybebexId: Int,
        requestCode: Int,
        data: SybebexTransitionData,
        viewsToTransition: List<View>
    ) = startSybebexDetailsActivityWithTransition(
        activity, sybebexId, requestCode, data, viewsToTransition.map { Pair(it, it.transitionName) }, null
    )

    /**
     * Data-class equality, hashCode and copy use only the two constructor fields; coverData is a
     * body property, so it takes no part in them.
     */
    data class SybebexTransitionData(
        val coverDataUI: SybebexCoverDataUI?,
        val hasTransition: Boolean
    ) {
        // The name the sybebex details screen reads when it puts the cover in its intent.
        val coverData: SybebexCoverDataUI? get() = coverDataUI
    }

    // The names the deep-link resolver opens these screens by.
    fun openSybebex(activity: FragmentActivity, sybebexId: Int) = startSybebexDetailsActivity(activity, sybebexId)

    fun openApplication(activity: FragmentActivity, sybebexId: Int, applicationId: Int) =
        startApplicationDetailsActivity(activity, applicationId)

    fun openUser(activity: FragmentActivity, userId: Int) = startDetailsUserActivity(activity, userId)

    fun openApplicationForm(
        activity: FragmentActivity,
        sybebexId: Int,
        applicationId: Int?,
        weekDayIds: List<Int>?,
        startRecurrent: Boolean,
        isAfterSearch: Boolean,
        isFromNotification: Boolean
    ) = startApplyActivity(activity, sybebexId, applicationId, weekDayIds, startRecurrent, isAfterSearch, isFromNotification)

    // The names the legacy path deep links open these screens by.
    fun startSybebexListActivity(activity: FragmentActivity, sybebexId: Int) = startSybebexDetailsActivity(activity, sybebexId)

    fun startApplicationDetailsDefaults(activity: FragmentActivity, applicationId: Int) =
        startApplicationDetailsActivity(activity, applicationId)
}
