/*
 * Turns each DetailsNavigator request into either a dialog fragment shown on the caller's
 * supportFragmentManager or an activity started from the caller. Every dialog method follows the
 * same sequence: build the dialog, open a transaction with reordering allowed, remove any fragment
 * already registered under that method's tag, put the transaction on the back stack, and let show
 * commit it under the same tag. Activity methods build an intent through the target activity's
 * factory and either start it or start it for a result. The shared-element path hides chosen views
 * while a scene transition runs and registers a callback that later puts their recorded visibility
 * back. The class keeps no state of its own, so every call works only on the activity passed in.
 */
package com.braredor.manager.router.activity

import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import app.navigation2.DetailsNavigator
import com.braredor.feature.details.application.DetailsApplicationActivity
import com.braredor.feature.details.user.DetailsUserActivity
import com.braredor.ui.apply.ApplyActivity
import com.braredor.ui.sybebex.tag.bs.favorite.SybebexTagBSFavoriteDialog
import com.braredor.ui.sybebex.tag.bs.full.SybebexTagBSFullDialog
import com.braredor.ui.sybebex.tag.bs.hidden.SybebexTagBSHiddenDialog
import com.braredor.ui.sybebex.tag.bs.holiday.SybebexTagBSHolidayDialog
import com.braredor.ui.sybebex.tag.bs.punctual.SybebexTagBSPunctualDialog
import com.braredor.ui.sybebex.tag.bs.recurrent.SybebexTagBSRecurrentDialog
import com.braredor.ui.sybebex.tag.bs.tutoring.SybebexTagBSTutoringDialog
import com.braredor.ui.sybebex.tag.pa.archived.SybebexTagPAArchivedDialog
import com.braredor.ui.sybebex.tag.pa.favorite.SybebexTagPAFavoriteDialog
import com.braredor.ui.sybebex.tag.pa.full.SybebexTagPAFullDialog
import com.braredor.ui.sybebex.tag.pa.holiday.SybebexTagPAHolidayDialog
import com.braredor.ui.sybebex.tag.pa.pastdue.SybebexTagPAPastDueDialog
import com.braredor.ui.sybebex.tag.pa.punctual.SybebexTagPAPunctualDialog
import com.braredor.ui.sybebex.tag.pa.recurrent.SybebexTagPARecurrentDialog
import com.braredor.ui.sybebex.tag.pa.tutoring.SybebexTagPATutoringDialog
import com.braredor.ui.details.DetailsSybebexActivity
import com.braredor.ui.details.dialog.application.ApplicationAcceptPADialog
import com.braredor.ui.details.dialog.application.ApplicationDeclinePADialog
import com.braredor.ui.details.dialog.application.ApplicationNeedToConfirmPADialog
import com.braredor.ui.details.dialog.sybebex.SybebexDisableBookedDialog
import com.braredor.ui.details.dialog.sybebex.SybebexDisableDeletedDialog
import com.braredor.ui.details.dialog.sybebex.SybebexDisableFullDialog
import com.braredor.ui.details.dialog.sybebex.SybebexDisableInactiveDialog
import com.braredor.ui.details.dialog.sybebex.SybebexWithdrawDialog
import com.braredor.ui.details.dialog.iban.BankAccountForceDialog
import com.braredor.ui.details.dialog.iban.BankAccountPersuadeDialog
import com.braredor.ui.details.dialog.kyc.KycForceDialog
import java.util.HashMap

/**
 * Each tag string does two jobs inside its method: it is the key looked up before showing and the
 * tag given to show. Tags differ between methods, so showing one dialog never removes a dialog
 * opened by another method, and several can be stacked at once.
 */
class ActivityRouterImpl : DetailsNavigator {

    /**
     * Serves as the model for every dialog method below, which differ only in dialog class,
     * factory arguments and tag string.
     */
    override fun showTagFullPADialog(activity: FragmentActivity) {
        val fragment = SybebexTagPAFullDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Reordering lets the fragment manager process the removal and the addition of this one
        // transaction together rather than strictly one after the other.
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_full_pa")
        // On a first call nothing is registered under the tag, findFragmentByTag returns null and
        // the transaction only adds the new dialog; on a repeat call the earlier instance goes out
        // in the same commit, leaving one dialog under the tag.
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        // With a back stack entry, popping it reverses the whole transaction, so the new dialog is
        // removed and any dialog removed above is added back.
        transaction.addToBackStack(null)
        // show adds the dialog under this tag and commits the transaction itself, so no separate
        // commit is made; the string must match the lookup above, or repeat calls would not find
        // the old instance.
        fragment.show(transaction, "tag_full_pa")
    }

    /**
     * This BS tag carries a "_bs" suffix, while several other BS tags further down have no suffix
     * at all.
     */
    override fun showTagHiddenBSDialog(activity: FragmentActivity) {
        val fragment = SybebexTagBSHiddenDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_hidden_bs")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_hidden_bs")
    }

    /**
     * Plain start with no request code, so nothing comes back to the caller's onActivityResult.
     */
    override fun startDetailsUserActivity(activity: FragmentActivity, userId: Int) {
        val intent = DetailsUserActivity.createIntent(activity, userId)
        activity.startActivity(intent)
    }

    override fun showSybebexDisableDeletedDialog(activity: FragmentActivity) {
        val fragment = SybebexDisableDeletedDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("sybebex_disable_deleted")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "sybebex_disable_deleted")
    }

    /**
     * Uses a different tag from showBankAccountForceDialog, so calling one leaves a dialog opened
     * by the other in place.
     */
    override fun showBankAccountPersuadeDialog(activity: FragmentActivity) {
        val fragment = BankAccountPersuadeDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("bank_account_persuade")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "bank_account_persuade")
    }

    /**
     * Each disable variant has its own tag; showing this one after the booked or deleted dialog
     * does not remove them.
     */
    override fun showSybebexDisableFullDialog(activity: FragmentActivity) {
        val fragment = SybebexDisableFullDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("sybebex_disable_full")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "sybebex_disable_full")
    }

    /**
     * firstName goes only into the new instance; an older accept dialog under this tag is removed
     * whatever name it was showing.
     */
    override fun showApplicationAcceptPADialog(activity: FragmentActivity, firstName: String) {
        val fragment = ApplicationAcceptPADialog.newInstance(firstName)
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("application_accept_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "application_accept_pa")
    }

    /**
     * Same handling as the accept dialog, under a separate tag, so accept and decline dialogs
     * never replace each other.
     */
    override fun showApplicationDeclinePADialog(activity: FragmentActivity, firstName: String) {
        val fragment = ApplicationDeclinePADialog.newInstance(firstName)
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("application_decline_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "application_decline_pa")
    }

    /**
     * A null requestCode means a plain start; any other value, for example 5, starts for a result
     * that arrives in the caller's onActivityResult with requestCode 5.
     */
    override fun startApplicationDetailsActivity(
        activity: FragmentActivity,
        applicationId: Int,
        requestCode: Int?,
    ) {
        val intent = DetailsApplicationActivity.createIntent(activity, applicationId)
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * The tag has no "_bs" suffix; the PA variant further down uses "tag_recurrent_pa", so the two
     * remain distinct.
     */
    override fun showTagRecurrentBSDialog(activity: FragmentActivity) {
        val fragment = SybebexTagBSRecurrentDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_recurrent")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_recurrent")
    }

    override fun showSybebexDisableBookedDialog(activity: FragmentActivity) {
        val fragment = SybebexDisableBookedDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("sybebex_disable_booked")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "sybebex_disable_booked")
    }

    /**
     * Takes no arguments, so every call shows the same content and only replaces its own earlier
     * instance.
     */
    override fun showApplicationNeedToConfirmPADialog(activity: FragmentActivity) {
        val fragment = ApplicationNeedToConfirmPADialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("application_need_to_confirm_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "application_need_to_confirm_pa")
    }

    override fun showSybebexWithdrawDialog(
        activity: FragmentActivity,
        sybebexId: Int,
        applicantId: Int,
    ) {
        // Both ids go into the new instance. An older withdraw dialog under this tag is removed
        // even if it was opened for a different sybebex or applicant.
        val fragment = SybebexWithdrawDialog.newInstance(sybebexId, applicantId)
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("sybebex_withdraw")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "sybebex_withdraw")
    }

    /**
     * Forced and persuade bank account dialogs are tracked separately, so both may be on screen
     * together.
     */
    override fun showBankAccountForceDialog(activity: FragmentActivity) {
        val fragment = BankAccountForceDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("bank_account_force")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "bank_account_force")
    }

    /**
     * This has no request code and no transition. Use
     * startSybebexDetailsActivityWithTransition when a result or shared elements are needed.
     */
    override fun startSybebexDetailsActivity(activity: FragmentActivity, sybebexId: Int) {
        // Builds the intent from the id alone; the transition variant below uses a different
        // factory that also receives SybebexTransitionData.
        val intent = DetailsSybebexActivity.createIntentFromId(activity, sybebexId)
        activity.startActivity(intent)
    }

    /**
     * reason is passed through unchanged, null included; what the dialog shows for null is decided
     * inside the dialog.
     */
    override fun showSybebexDisableInactiveDialog(activity: FragmentActivity, reason: String?) {
        val fragment = SybebexDisableInactiveDialog.newInstance(reason)
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("sybebex_disable_inactive")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "sybebex_disable_inactive")
    }

    override fun startSybebexDetailsActivityWithTransition(
        activity: FragmentActivity,
        sybebexId: Int,
        requestCode: Int,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<Pair<View, String>>,
        viewsToHideWhenReturning: List<View>?,
    ) {
        // The transition data goes into the intent whether or not a transition is actually run.
        val intent = DetailsSybebexActivity.createIntent(activity, sybebexId, data)
        // Without a transition the start carries no options, viewsToTransition and
        // viewsToHideWhenReturning are ignored, and no exit callback is registered.
        if (!data.hasTransition) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            // Each Pair binds a view to its transition name; the array spread passes them as
            // separate varargs.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                *viewsToTransition.toTypedArray()
            )
            // The options bundle carries the scene transition; requestCode is always used on this
            // path, so the result comes back to the caller's onActivityResult.
            activity.startActivityForResult(intent, requestCode, options.toBundle())
            // A null or empty list skips hiding altogether and leaves any exit callback set
            // earlier on the activity untouched.
            if (!viewsToHideWhenReturning.isNullOrEmpty()) {
                // Maps each view to the visibility it had before hiding; for example, a view that
                // was GONE is recorded as GONE and later restored to GONE rather than VISIBLE.
                val hiddenViewCache = HashMap<View, Int>()
                viewsToHideWhenReturning.forEach {
                    // A view listed twice is recorded again after it was already hidden, so its
                    // stored value becomes INVISIBLE and it stays invisible after restoring.
                    hiddenViewCache[it] = it.visibility
                    // INVISIBLE keeps the view's layout space, unlike GONE, so neighbouring views
                    // do not shift while it is hidden.
                    it.visibility = View.INVISIBLE
                }
                // Replaces any exit shared-element callback already on the activity; the callback
                // keeps references to the hidden views through its map.
                activity.setExitSharedElementCallback(RestoreVisibilityCallback(hiddenViewCache))
            }
        }
    }

    /**
     * Only a PA past-due dialog is reachable from this class; there is no BS counterpart here.
     */
    override fun showTagPastDuePADialog(activity: FragmentActivity) {
        val fragment = SybebexTagPAPastDueDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_past_due_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_past_due_pa")
    }

    override fun showTagTutoringPADialog(activity: FragmentActivity) {
        val fragment = SybebexTagPATutoringDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_tutoring_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_tutoring_pa")
    }

    /**
     * Archived is another PA-only dialog, tracked under its own tag.
     */
    override fun showTagArchivedPADialog(activity: FragmentActivity) {
        val fragment = SybebexTagPAArchivedDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_archived_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_archived_pa")
    }

    /**
     * This shares SybebexTagPAPunctualDialog with showTagPunctualPADialog. Its tag is
     * "tag_punctual_pumpkin_pa", so the two instances are tracked separately.
     */
    override fun showTagPunctualPumpkinPADialog(activity: FragmentActivity) {
        val fragment = SybebexTagPAPunctualDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_punctual_pumpkin_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_punctual_pumpkin_pa")
    }

    /**
     * "tag_punctual" differs from both "tag_punctual_pa" and "tag_punctual_pumpkin_pa", so the
     * three punctual dialogs can be open at the same time.
     */
    override fun showTagPunctualBSDialog(activity: FragmentActivity) {
        val fragment = SybebexTagBSPunctualDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_punctual")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_punctual")
    }

    /**
     * Shown with the same replace-then-show sequence; nothing here prevents the user from
     * dismissing it.
     */
    override fun showKycForceDialog(activity: FragmentActivity) {
        val fragment = KycForceDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("kyc_force")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "kyc_force")
    }

    /**
     * Same dialog class as the pumpkin variant, created the same way; only the tag differs.
     */
    override fun showTagPunctualPADialog(activity: FragmentActivity) {
        val fragment = SybebexTagPAPunctualDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_punctual_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_punctual_pa")
    }

    /**
     * Every argument, nullable ones included, is forwarded to the intent factory as received; null
     * traineeId or traineeFirstNames are not replaced with defaults.
     */
    override fun startApplyActivity(
        activity: FragmentActivity,
        sybebexId: Int,
        traineeId: Int?,
        traineeFirstNames: List<Int>?,
        startRecurrent: Boolean,
        forceEditHours: Boolean,
        addTrainee: Boolean,
    ) {
        val intent = ApplyActivity.newIntent(
            activity,
            sybebexId,
            traineeId,
            traineeFirstNames,
            startRecurrent,
            forceEditHours,
            addTrainee,
        )
        // The request code is fixed at 881, so the caller must check for 881 in onActivityResult,
        // and any other request it starts with 881 would be indistinguishable.
        activity.startActivityForResult(intent, 881)
    }

    /**
     * The PA favorite dialog is created through create(), while some other PA dialogs use
     * newInstance(); either way only the tag decides what gets replaced.
     */
    override fun showTagFavoritePADialog(activity: FragmentActivity) {
        val fragment = SybebexTagPAFavoriteDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_favorite_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_favorite_pa")
    }

    /**
     * Holiday PA and holiday BS dialogs use separate tags, "tag_holiday_pa" and "tag_holiday", so
     * neither removes the other.
     */
    override fun showTagHolidayPADialog(activity: FragmentActivity) {
        val fragment = SybebexTagPAHolidayDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_holiday_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_holiday_pa")
    }

    override fun showTagHolidayBSDialog(activity: FragmentActivity) {
        val fragment = SybebexTagBSHolidayDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_holiday")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_holiday")
    }

    /**
     * BS tutoring uses "tag_tutoring", kept apart from the PA tutoring dialog's "tag_tutoring_pa".
     */
    override fun showTagTutoringBSDialog(activity: FragmentActivity) {
        val fragment = SybebexTagBSTutoringDialog.newInstance()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_tutoring")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_tutoring")
    }

    /**
     * Pairs with the BS recurrent dialog above; the "_pa" suffix is what keeps their instances
     * separate.
     */
    override fun showTagRecurrentPADialog(activity: FragmentActivity) {
        val fragment = SybebexTagPARecurrentDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_recurrent_pa")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_recurrent_pa")
    }

    /**
     * Unlike most BS tags, this one carries the "_bs" suffix, matching the hidden BS dialog.
     */
    override fun showTagFullBSDialog(activity: FragmentActivity) {
        val fragment = SybebexTagBSFullDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_full_bs")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_full_bs")
    }

    /**
     * The last dialog method follows the same sequence; its tag "tag_favorite" must stay distinct
     * from "tag_favorite_pa".
     */
    override fun showTagFavoriteBSDialog(activity: FragmentActivity) {
        val fragment = SybebexTagBSFavoriteDialog.create()
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Ensure old fragment is removed
        val oldFragment = fragmentManager.findFragmentByTag("tag_favorite")
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        transaction.addToBackStack(null)
        fragment.show(transaction, "tag_favorite")
    }

    /**
     * A [SharedElementCallback] that puts back the recorded visibility of each hidden view.
     */
    private class RestoreVisibilityCallback(private val viewVisibilities: HashMap<View, Int>) :
        SharedElementCallback() {

        /**
         * Called by the framework on this exit callback when its shared elements reach their end
         * state; the three lists are handed to super unchanged and not otherwise used here.
         */
        override fun onSharedElementEnd(
            sharedElementNames: List<String>,
            sharedElements: List<View>,
            sharedElementSnapshots: List<View>
        ) {
            // The base call runs first, then each view gets back the visibility stored before it
            // was hidden.
            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
            // Views are restored independently, so the order of the map does not matter; the map
            // is never cleared, so a later call applies the same stored values again.
            viewVisibilities.forEach {
                it.key.visibility = it.value
            }
        }
    }
}
