/*
 * Turns an application intent into the status line shown for an application. buildStateData maps
 * the intent's state to a text, sending reason cases to resolveReasonText and valid cases to the
 * distance formatter, then pairs the text with a visibility flag. Subclasses only supply the two
 * wording objects, so the selection rules are the same on every platform. The companion's reason
 * codes are matched against the application's inactive reason.
 */
package app.application.state

import app.model.active
import app.model.approvedByParent
import app.model.needToConfirm
import app.account.ApplicationIntentState
import app.account.RoleType
import app.account.toApplicationIntent
import app.model.Application2
import app.model.ApplicationIntent
import app.model.User
import app.ui.wording.DistanceWordingFormatter
import com.braredor.kmm.ui.visibilityOf

/**
 * Occurrence for all platform will be the same,
 * the only thing that will be different is the actual wording.
 */
abstract class ApplicationWording(private val distanceFriendFactory: DistanceWordingFormatter) {

    abstract val applicationWording: Wording

    abstract val inactiveWording: WordingInactiveReasonPA

    data class Wording(
        val noApplication: String,
        val notAvailable: String,
    )

    data class WordingInactiveReasonPA(
        val needToConfirmText: String,
        val bookedElsewhere: String,
        val parentArchived: String,
        val applicationNotChosen: String,
        val applicationWithdrew: String,
        val parentRefused: String,
        val applicantBanned: String,
        val parentEditedAndApplicantCannotReapply: String,
        val unknown: String,
    )

    /**
     * Returns null for an active or parent-approved application, so the caller hides the line;
     * otherwise the confirm flag wins over any stored reason. A null application reaches the
     * unknown text, because both checks compare against true.
     */
    private fun resolveReasonText(application: Application2?): String? {
        with(inactiveWording) {
            return when {
                application?.active == true || application?.approvedByParent == true -> null
                application?.needToConfirm == true -> needToConfirmText
                // inactive
                else -> when(application?.inactiveReason) {
                    REASON_APPLICANT_BANNED -> applicantBanned
                    REASON_APPLICANT_WITHDREW -> applicationWithdrew
                    REASON_NEED_CONFIRM -> needToConfirmText
                    REASON_BOOKED_ELSEWHERE -> bookedElsewhere
                    REASON_PARENT_EDITED_AND_APPLICANT_CANNOT_REAPPLY -> parentEditedAndApplicantCannotReapply
                    REASON_PARENT_REFUSED -> parentRefused
                    REASON_PARENT_ARCHIVED -> parentArchived
                    REASON_APPLICANT_NOT_CHOSEN -> applicationNotChosen
                    // no reason or unknown
                    else -> unknown
                }
            }
        }
    }

    /**
     * The when has no else branch, so any new intent state must be handled here before this
     * compiles. NeedToConfirm and InactiveReason both go through resolveReasonText, so either can
     * still end up hidden when the application is active or approved.
     */
    fun buildStateData(
        applicationIntent: ApplicationIntent,
        coverForRoleType: RoleType,
        user: User?
    ): CommonApplicationStateDataUI {
        val stateIntentState = applicationIntent.toApplicationIntent()
        val stateWording = applicationWording

        val stateText = when (stateIntentState) {
            ApplicationIntentState.Maybe.NeedToConfirm -> resolveReasonText(applicationIntent.application)
            ApplicationIntentState.Decline.NotAvailable -> stateWording.notAvailable
            is ApplicationIntentState.Decline.InactiveReason -> resolveReasonText(applicationIntent.application)
            ApplicationIntentState.Maybe.NoApplication -> stateWording.noApplication
            ApplicationIntentState.Valid -> distanceFriendFactory.createCoverWording(
                application = applicationIntent.application,
                coverForRoleType = coverForRoleType,
                user = user,
            ).text
        }
        // A null or blank text hides the line and is stored as empty; for example an approved
        // application under InactiveReason gives null, so stateDisplay is hidden and stateText is
        // "".
        return CommonApplicationStateDataUI(
            // visible if there is a state text
            stateDisplay = stateText.isNullOrBlank().not().visibilityOf(),
            stateText = stateText.orEmpty(),
        )
    }

    companion object {
        private const val REASON_APPLICANT_BANNED = "applicant_banned"
        private const val REASON_APPLICANT_WITHDREW = "applicant_withdrew"
        private const val REASON_NEED_CONFIRM = "applicant_need_to_confirm"
        private const val REASON_BOOKED_ELSEWHERE = "applicant_booked_elsewhere"
        private const val REASON_PARENT_ARCHIVED = "parent_archived"
        private const val REASON_APPLICANT_NOT_CHOSEN = "applicant_not_chosen"

        private const val REASON_PARENT_EDITED_AND_APPLICANT_CANNOT_REAPPLY =
            "parent_edited_and_applicant_cannot_reapply"
        private const val REASON_PARENT_REFUSED = "parent_refused"
    }
}
