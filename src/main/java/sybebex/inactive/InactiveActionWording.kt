/*
 * Picks the text to show for an application that cannot go on and wraps it in InactiveActionData.
 * Subclasses supply a Wording of nine localized texts. getInactiveReasonText first checks whether
 * the application is active, then whether it needs confirming, and otherwise maps its
 * inactiveReason string to one Wording field. A null application is accepted and ends up with the
 * unknown text.
 */
package sybebex.inactive

import app.model.Application2
import app.model.active
import app.model.needToConfirm

abstract class InactiveActionWording {

    // ================================================================
    // ==== PROPERTIES ================================================ PROPERTIES ====
    // ================================================================

    abstract val wording: Wording

    // ================================================================
    // ==== PUBLIC METHODS ============================================ PUBLIC METHODS ====
    // ================================================================

    fun buildInactiveData(application: Application2?): InactiveActionData {
        val inactiveText = getInactiveReasonText(application = application)
        return InactiveActionData(
            inactiveText = inactiveText,
        )
    }

    // ================================================================
    // ==== INTERNAL METHODS ======================================== INTERNAL METHODS ====
    // ================================================================

    private fun getInactiveReasonText(
        application: Application2?,
    ): String {
        // Read once into a local because a subclass getter may build a new Wording on each access,
        // as ContextInactiveActionWording does.
        val wording = this.wording
        return when {
            // An active application shows nothing. The result is an empty string rather than null,
            // so InactiveActionData stays non-null. Because of the == true test, a null
            // application skips this branch and the next one.
            application?.active == true -> {
                ""
            }
            // The needToConfirm flag wins over any inactiveReason. The reason
            // "applicant_need_to_confirm" below leads to the same text for applications without
            // the flag.
            application?.needToConfirm == true -> {
                wording.needToConfirmText
            }
            else -> when (application?.inactiveReason) {
                "applicant_banned" -> {
                    // Each listed reason string maps to exactly one text. Some field names differ
                    // from their key; for example, "applicant_withdrew" gives applicationWithdrew
                    // and "applicant_not_chosen" gives applicationNotChosen.
                    wording.applicantBanned
                }
                "applicant_withdrew" -> {
                    wording.applicationWithdrew
                }
                "applicant_need_to_confirm" -> {
                    wording.needToConfirmText
                }
                "applicant_booked_elsewhere" -> {
                    wording.bookedElsewhere
                }
                "parent_edited_and_applicant_cannot_reapply" -> {
                    wording.parentEditedAndApplicantCannotReapply
                }
                "parent_refused" -> {
                    wording.parentRefused
                }
                "parent_archived" -> {
                    wording.parentArchived
                }
                "applicant_not_chosen" -> {
                    wording.applicationNotChosen
                }
                else -> {
                    // A null application, a null reason and any unlisted string, including a known
                    // one in different case, all end here. For example, "parent_declined" gives
                    // wording.unknown.
                    wording.unknown
                }
            }
        }
    }

    // ================================================================
    // ==== NESTED CLASS ============================================== NESTED CLASS ====
    // ================================================================

    class Wording(
        val needToConfirmText: String,
        val bookedElsewhere: String,
        val parentArchived: String,
        val applicationNotChosen: String,
        val applicationWithdrew: String,
        val parentRefused: String,
        val applicantBanned: String,
        val parentEditedAndApplicantCannotReapply: String,
        val unknown: String,
    ) {

        /**
         * Value equality over all nine texts, so two bundles read from the same resources compare
         * equal even when built separately.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wording) return false

            if (needToConfirmText != other.needToConfirmText) return false
            if (bookedElsewhere != other.bookedElsewhere) return false
            if (parentArchived != other.parentArchived) return false
            if (applicationNotChosen != other.applicationNotChosen) return false
            if (applicationWithdrew != other.applicationWithdrew) return false
            if (parentRefused != other.parentRefused) return false
            if (applicantBanned != other.applicantBanned) return false
            if (parentEditedAndApplicantCannotReapply != other.parentEditedAndApplicantCannotReapply)
                return false
            if (unknown != other.unknown) return false

            return true
        }

        override fun hashCode(): Int {
            // All fields are non-null, so none needs the null guard that ProfileItemData.hashCode
            // uses.
            var result = needToConfirmText.hashCode()
            result = 31 * result + bookedElsewhere.hashCode()
            result = 31 * result + parentArchived.hashCode()
            result = 31 * result + applicationNotChosen.hashCode()
            result = 31 * result + applicationWithdrew.hashCode()
            result = 31 * result + parentRefused.hashCode()
            result = 31 * result + applicantBanned.hashCode()
            result = 31 * result + parentEditedAndApplicantCannotReapply.hashCode()
            result = 31 * result + unknown.hashCode()
            return result
        }

        override fun toString(): String {
            return "WordingInactiveReasonBS(needToConfirmText=$needToConfirmText, bookedElsewhere=$bookedElsewhere, parentArchived=$parentArchived, applicationNotChosen=$applicationNotChosen, applicationWithdrew=$applicationWithdrew, parentRefused=$parentRefused, applicantBanned=$applicantBanned, parentEditedAndApplicantCannotReapply=$parentEditedAndApplicantCannotReapply, unknown=$unknown)"
        }

    }

}
