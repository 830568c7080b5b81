/*
 * Turns a schedule item, the viewer's role, KYC, bank account, chosen days and four request
 * statuses into the layout of action buttons for the details screen, or null when no actions
 * should show. createScheduleState first builds shared pieces: labels blanked while a request is
 * loading or done, the apply dialog with its day ids, the dialog a click on apply opens, and the
 * withdraw and hide params. A single top-down when then picks one layout. Subclasses only supply
 * the label strings. Every layout carries the same labels, statuses and dialog actions, and
 * differs only in which buttons are visible and which params are attached.
 */
package sybebex.details.action

import app.model.applicationId
import app.account.SybebexType
import app.account.DayFilter
import app.account.RoleType
import app.account.hasActiveStatus
import app.account.hasRecord
import app.account.hasValidEndTime
import app.account.isAccepted
import app.account.isEligible
import app.account.isFlagSet
import app.account.isNotFlagged
import app.account.matchesLatestStatus
import app.account.needsVerification
import app.dialog7.DialogAction
import app.model.Sybebex
import app.model.BankAccount
import app.model.Kyc
import app.model.Role
import app.model.User
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf

abstract class ScheduleStateBuilder {

    /**
     * Each label feeds one button: start and alternate go to btnStart, end to close, day to
     * cancel-day, note to note, cancel to cancel-full, refund to refund, confirm to
     * cancel-inactive, and completed to the payment warning.
     */
    abstract val startLabel: String

    abstract val endLabel: String

    abstract val dayLabel: String

    abstract val noteLabel: String

    abstract val cancelLabel: String

    abstract val refundLabel: String

    abstract val confirmLabel: String

    abstract val alternateLabel: String

    abstract val completedLabel: String

    /**
     * selectedDays is read by index, and each true index is matched against a week day's
     * localNumber. A null status counts as idle and keeps the label. Null is returned for unknown
     * or parent roles, a failed end-time check, or the viewer's own record.
     */
    fun createScheduleState(
        item: Sybebex,
        user: User?,
        role: Role?,
        kyc: Kyc?,
        bankAccount: BankAccount?,
        selectedDays: Array<Boolean>,
        declineStatus: UIStatus?,
        hideStatus: UIStatus?,
        withdrawStatus: UIStatus?,
        acceptStatus: UIStatus?,
    ): DetailsBelviNexActionDataUI? {

        val context = RoleType.fromRole(role)
        // These two roles get no buttons, and this check runs before any other work.
        if (context == RoleType.Unknown || context == RoleType.Parent) {
            return null
        }

        val visible = Display.VISIBLE
        val hidden = Display.HIDDEN

        val application = item.joinedApplicationIntent?.application

        // The identity checks against LOADING and SUCCESS blank the text while the decline request
        // runs or after it succeeds. Null or any other status keeps dayLabel. The refund and
        // complete labels below follow the same rule with hideStatus and withdrawStatus.
        val textDay = if (declineStatus === UIStatus.LOADING || declineStatus === UIStatus.SUCCESS) {
            ""
        } else {
            dayLabel
        }

        val textRefund = if (hideStatus === UIStatus.LOADING || hideStatus === UIStatus.SUCCESS) {
            ""
        } else {
            refundLabel
        }

        val textComplete = if (withdrawStatus === UIStatus.LOADING || withdrawStatus === UIStatus.SUCCESS) {
            ""
        } else {
            completedLabel
        }

        // The start label is also blanked by acceptStatus. Otherwise it depends on whether the
        // item already has a joined application.
        val textStart = if (acceptStatus === UIStatus.LOADING || acceptStatus === UIStatus.SUCCESS) {
            ""
        } else if (application == null) {
            startLabel
        } else {
            alternateLabel
        }

        val btnNoteLabel = noteLabel
        val btnEndLabel = endLabel
        val btnCancelLabel = cancelLabel
        val btnConfirmLabel = confirmLabel

        // get the SybebexType
        val sybebexType = SybebexType.fromCode(item.categoryId)
        // apply the selection type based on the SybebexType
        val filteredSelectedDays = when (sybebexType) {
            // Punctual, Holiday or an unrecognised category code give an empty array, so the apply
            // dialog gets no day ids.
            null, SybebexType.Punctual, SybebexType.Holiday -> arrayOf<Boolean>()
            // Tutoring ignores the caller's choice and selects indices 0 to 6, so every filtered
            // week day with a localNumber in that range is sent.
            SybebexType.Tutoring -> Array(7) { true }
            // Recurrent uses the caller's array as it is, and its length sets how many indices are
            // checked.
            SybebexType.Recurrent -> selectedDays
        }
        // remove all the week days not accepted by the DayFilter
        val filteredWeekDays = item.weekDays?.data?.filter(DayFilter::accepts)?.filterIsInstance<app.model.WeekDay>()
        // transform the array of boolean into selection indices
        val selection = filteredSelectedDays.indices.filter {
            // For example, [false, true, true] gives the selection [1, 2].
            filteredSelectedDays[it]
        }
        // match the selection index with the corresponding filtered WeekDay
        val dayIds = selection.mapNotNull {
            // Each index takes the first filtered week day whose localNumber equals it. mapNotNull
            // drops indices with no match, and all of them when weekDays is null, so dayIds can be
            // shorter than the selection. For example, selection [1, 2] with only localNumber 2
            // present yields one id.
            filteredWeekDays?.find { weekDay ->
                weekDay.localNumber == it
            }?.id
        }

        // This dialog is built even when a click leads elsewhere, because every layout passes it
        // as btnCreateDialogAction. The declaration flag is true only when declarationDesired is
        // explicitly true. Children count only when the list is non-null and non-empty.
        val applyDialogAction = DialogAction.Apply(
            item.sybebexId,
            application?.applicationId,
            dayIds,
            item.declarationDesired == true,
            item.children?.data?.isNotEmpty() == true,
            item.desc.let {
                // A null or blank description gives false.
                it != null && it.isNotBlank()
            },
        )

        // get the action for a click on apply
        val namedActionApply =
            if (needsVerification(kyc)) {
                // Order matters: a pending verification wins over every bank-account check.
                DialogAction.KycForceDialog
            } else if ((bankAccount?.accountId ?: 0) == 0 && item.appPaymentDesired == true) {
                // A null bank account counts the same as accountId 0. With no account, an explicit
                // true for appPaymentDesired forces the bank dialog.
                DialogAction.BankAccountForceDialog2
            } else if ((bankAccount?.accountId ?: 0) == 0 && item.appPaymentDesired != true) {
                // With no account and appPaymentDesired false or null, the user is only persuaded.
                // For example, a null bankAccount with a null appPaymentDesired ends here.
                DialogAction.BankAccountPersuadeDialog2
            } else {
                // The apply dialog opens directly only when verification passes and an account
                // with a non-zero id exists.
                applyDialogAction
            }

        val namedActionDeleted = DialogAction.DisableDeletedDialog
        val namedActionBooked = DialogAction.DisableBookedDialog
        val namedActionFull = DialogAction.DisableFullDialog
        // Carries the application's inactive reason, or null when there is no joined application.
        val namedActionInactive = DialogAction.DisableInactiveDialog(application?.inactiveReason)

        // A missing user or application id becomes 0. These params are attached only in the
        // accepted-application layout, on the payment-warning button.
        val withdraw = ApplicationRepositoryConfig.PutWithdrawParams(
            user?.id ?: 0,
            item.joinedApplicationIntent?.applicationId ?: 0,
        )

        // Used as refund params in the active-application layout and in both fallback layouts.
        val hide = SybebexRepositoryConfig.ActionHideParams(
            item.sybebexId,
        )

        // Branches are tried top to bottom and the first match wins. A flagged item therefore gets
        // the flagged layout even if it also has a record or an accepted application.
        return when {

            // A failed end-time check hides all actions.
            hasValidEndTime(item) == false -> {
                null
            }

            // A flagged item shows only the note button, which opens the deleted dialog.
            isFlagSet(item) -> {
                DetailsBelviNexActionDataUI(
                    btnCancelDay = hidden,
                    btnCancelDayStatus = declineStatus,
                    btnCancelDayLabel = textDay,
                    btnCancelParams = null,
                    btnRefund = hidden,
                    btnRefundStatus = hideStatus,
                    btnRefundLabel = textRefund,
                    btnRefundParams = null,
                    btnPaymentWarning = hidden,
                    btnPaymentWarningStatus = withdrawStatus,
                    btnPaymentWarningLabel = textComplete,
                    btnPaymentWarningParams = null,
                    btnStart = hidden,
                    btnStartStatus = acceptStatus,
                    btnStartLabel = textStart,
                    btnCreateDialogAction = applyDialogAction,
                    btnNamedAction = namedActionApply,
                    btnNote = visible,
                    btnNoteLabel = btnNoteLabel,
                    btnNoteDialogAction = namedActionDeleted,
                    btnClose = hidden,
                    btnCloseLabel = btnEndLabel,
                    btnCloseDialogAction = namedActionBooked,
                    btnCancelFull = hidden,
                    btnCancelFullLabel = btnCancelLabel,
                    btnCancelFullDialogAction = namedActionFull,
                    btnCancelInactive = hidden,
                    btnCancelInactiveLabel = btnConfirmLabel,
                    btnCancelInactiveDialogAction = namedActionInactive,
                )
            }

            // When user is null, user?.id is null, so this branch matches only if babysitterId is
            // also null.
            item.hasRecord() == true && item.babysitterId == user?.id -> {
                null
            }

            // Any other record shows only the close button, which opens the booked dialog.
            item.hasRecord() == true -> {
                DetailsBelviNexActionDataUI(
                    btnCancelDay = hidden,
                    btnCancelDayStatus = declineStatus,
                    btnCancelDayLabel = textDay,
                    btnCancelParams = null,
                    btnRefund = hidden,
                    btnRefundStatus = hideStatus,
                    btnRefundLabel = textRefund,
                    btnRefundParams = null,
                    btnPaymentWarning = hidden,
                    btnPaymentWarningStatus = withdrawStatus,
                    btnPaymentWarningLabel = textComplete,
                    btnPaymentWarningParams = null,
                    btnStart = hidden,
                    btnStartStatus = acceptStatus,
                    btnStartLabel = textStart,
                    btnCreateDialogAction = applyDialogAction,
                    btnNamedAction = namedActionApply,
                    btnNote = hidden,
                    btnNoteLabel = btnNoteLabel,
                    btnNoteDialogAction = namedActionDeleted,
                    btnClose = visible,
                    btnCloseLabel = btnEndLabel,
                    btnCloseDialogAction = namedActionBooked,
                    btnCancelFull = hidden,
                    btnCancelFullLabel = btnCancelLabel,
                    btnCancelFullDialogAction = namedActionFull,
                    btnCancelInactive = hidden,
                    btnCancelInactiveLabel = btnConfirmLabel,
                    btnCancelInactiveDialogAction = namedActionInactive,
                )
            }

            // An accepted application shows only the payment-warning button, and it carries the
            // withdraw params.
            application != null && isAccepted(application) -> {
                DetailsBelviNexActionDataUI(
                    btnCancelDay = hidden,
                    btnCancelDayStatus = declineStatus,
                    btnCancelDayLabel = textDay,
                    btnCancelParams = null,
                    btnRefund = hidden,
                    btnRefundStatus = hideStatus,
                    btnRefundLabel = textRefund,
                    btnRefundParams = null,
                    btnPaymentWarning = visible,
                    btnPaymentWarningStatus = withdrawStatus,
                    btnPaymentWarningLabel = textComplete,
                    btnPaymentWarningParams = withdraw,
                    btnStart = hidden,
                    btnStartStatus = acceptStatus,
                    btnStartLabel = textStart,
                    btnCreateDialogAction = applyDialogAction,
                    btnNamedAction = namedActionApply,
                    btnNote = hidden,
                    btnNoteLabel = btnNoteLabel,
                    btnNoteDialogAction = namedActionDeleted,
                    btnClose = hidden,
                    btnCloseLabel = btnEndLabel,
                    btnCloseDialogAction = namedActionBooked,
                    btnCancelFull = hidden,
                    btnCancelFullLabel = btnCancelLabel,
                    btnCancelFullDialogAction = namedActionFull,
                    btnCancelInactive = hidden,
                    btnCancelInactiveLabel = btnConfirmLabel,
                    btnCancelInactiveDialogAction = namedActionInactive,
                )
            }

            // An active application shows the cancel-inactive button. The refund button, with hide
            // params, is visible only while isNotFlagged(item) holds.
            application != null && hasActiveStatus(application) -> {
                DetailsBelviNexActionDataUI(
                    btnCancelDay = hidden,
                    btnCancelDayStatus = declineStatus,
                    btnCancelDayLabel = textDay,
                    btnCancelParams = null,
                    btnRefund = isNotFlagged(item).visibilityOf,
                    btnRefundStatus = hideStatus,
                    btnRefundLabel = textRefund,
                    btnRefundParams = hide,
                    btnPaymentWarning = hidden,
                    btnPaymentWarningStatus = withdrawStatus,
                    btnPaymentWarningLabel = textComplete,
                    btnPaymentWarningParams = null,
                    btnStart = hidden,
                    btnStartStatus = acceptStatus,
                    btnStartLabel = textStart,
                    btnCreateDialogAction = applyDialogAction,
                    btnNamedAction = namedActionApply,
                    btnNote = hidden,
                    btnNoteLabel = btnNoteLabel,
                    btnNoteDialogAction = namedActionDeleted,
                    btnClose = hidden,
                    btnCloseLabel = btnEndLabel,
                    btnCloseDialogAction = namedActionBooked,
                    btnCancelFull = hidden,
                    btnCancelFullLabel = btnCancelLabel,
                    btnCancelFullDialogAction = namedActionFull,
                    btnCancelInactive = visible,
                    btnCancelInactiveLabel = btnConfirmLabel,
                    btnCancelInactiveDialogAction = namedActionInactive,
                )
            }

            else -> {
                // This branch is reached with no application, or with one that is neither accepted
                // nor active. A missing user is checked as id 0.
                val isLatestStatus = matchesLatestStatus(item, user?.id ?: 0)

                val isNotEligible = !isEligible(item, user?.id ?: 0)

                val notFlagged = isNotFlagged(item)

                // Declining and refunding both need an unflagged item and no application. They
                // take opposite values of isLatestStatus, so at most one of them is visible.
                val canBeDeclined = notFlagged && application == null && isLatestStatus

                val canBeRefunded =
                    notFlagged && application == null && !isLatestStatus

                val btnCancelDay = canBeDeclined.visibilityOf

                val btnRefund = canBeRefunded.visibilityOf

                // Decline params are attached only when the cancel-day button is visible.
                // Otherwise they are null.
                val params = when {
                    isVisible(btnCancelDay) -> SybebexRepositoryConfig.ActionDeclineParams(
                        item.sybebexId,
                    )

                    else -> null
                }

                // For example, with no application, an unflagged item and the latest status, start
                // and cancel-day are visible with decline params and refund is hidden. An
                // ineligible user without the latest status sees start and refund instead.
                if (isNotEligible || isLatestStatus) {
                    DetailsBelviNexActionDataUI(
                        btnCancelDay = btnCancelDay,
                        btnCancelDayStatus = declineStatus,
                        btnCancelDayLabel = textDay,
                        btnCancelParams = params,
                        btnRefund = btnRefund,
                        btnRefundStatus = hideStatus,
                        btnRefundLabel = textRefund,
                        btnRefundParams = hide,
                        btnPaymentWarning = hidden,
                        btnPaymentWarningStatus = withdrawStatus,
                        btnPaymentWarningLabel = textComplete,
                        btnPaymentWarningParams = null,
                        btnStart = visible,
                        btnStartStatus = acceptStatus,
                        btnStartLabel = textStart,
                        btnCreateDialogAction = applyDialogAction,
                        btnNamedAction = namedActionApply,
                        btnNote = hidden,
                        btnNoteLabel = btnNoteLabel,
                        btnNoteDialogAction = namedActionDeleted,
                        btnClose = hidden,
                        btnCloseLabel = btnEndLabel,
                        btnCloseDialogAction = namedActionBooked,
                        btnCancelFull = hidden,
                        btnCancelFullLabel = btnCancelLabel,
                        btnCancelFullDialogAction = namedActionFull,
                        btnCancelInactive = hidden,
                        btnCancelInactiveLabel = btnConfirmLabel,
                        btnCancelInactiveDialogAction = namedActionInactive,
                    )
                } else {
                    // Reached only when the user is eligible and isLatestStatus is false, so
                    // cancel-day stays hidden. Refund and cancel-full are shown whatever the flag
                    // or application state.
                    DetailsBelviNexActionDataUI(
                        btnCancelDay = hidden,
                        btnCancelDayStatus = declineStatus,
                        btnCancelDayLabel = textDay,
                        btnCancelParams = null,
                        btnRefund = visible,
                        btnRefundStatus = hideStatus,
                        btnRefundLabel = textRefund,
                        btnRefundParams = hide,
                        btnPaymentWarning = hidden,
                        btnPaymentWarningStatus = withdrawStatus,
                        btnPaymentWarningLabel = textComplete,
                        btnPaymentWarningParams = null,
                        btnStart = hidden,
                        btnStartStatus = acceptStatus,
                        btnStartLabel = textStart,
                        btnCreateDialogAction = applyDialogAction,
                        btnNamedAction = namedActionApply,
                        btnNote = hidden,
                        btnNoteLabel = btnNoteLabel,
                        btnNoteDialogAction = namedActionDeleted,
                        btnClose = hidden,
                        btnCloseLabel = btnEndLabel,
                        btnCloseDialogAction = namedActionBooked,
                        btnCancelFull = visible,
                        btnCancelFullLabel = btnCancelLabel,
                        btnCancelFullDialogAction = namedActionFull,
                        btnCancelInactive = hidden,
                        btnCancelInactiveLabel = btnConfirmLabel,
                        btnCancelInactiveDialogAction = namedActionInactive,
                    )
                }
            }
        }
    }
}
