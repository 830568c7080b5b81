/*
 * Builds the abuse-report dialog state and updates it as a report is typed and sent. createReport
 * builds a full state; updateWithStatus, withReport and withErrorMessage return copies that change
 * only some fields. All text comes from abstract getters a platform subclass supplies.
 */
package app.abusereport

import app.dialog7.DialogAction
import app.errors.ApiErrorMessages
import app.errors.RepositoryError
import com.braredor.kmm.feature.report.abuse.ReportDialogState
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus

abstract class AbuseReportStateMapper(private val wordingErrorFactory: ApiErrorMessages) {

    fun updateWithStatus(
        oldDataUI: ReportDialogState,
        status: UIStatus,
        error: RepositoryError?
    ): ReportDialogState {
        // Input and save button are enabled only when sending failed, so the user can edit and
        // retry. While loading or after success both stay locked, so LOADING gives false for both
        // flags.
        val newSentInProgress = when (status) {
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER, UIStatus.LOADING -> false
            UIStatus.ERROR -> true
        }
        // Success and job-scheduler both show the tick. Only the error branch needs wording, so
        // getWording is called only there.
        val newSaveState = when (status) {
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER -> ButtonState.SuccessButtonState(Icon.IC_TICK)
            UIStatus.LOADING -> ButtonState.LoadingButtonState
            UIStatus.ERROR -> ButtonState.NormalButtonState(getWording().saveText)
        }
        // Icon, titles, input text and close button carry over from the old state. The error text
        // is replaced on every call by messageFor of the given error.
        return oldDataUI.copy(
            inputErrorText = wordingErrorFactory.messageFor(error),
            isInputEnabled = newSentInProgress,
            saveButton = newSaveState,
            isSaveButtonEnabled = newSentInProgress,
        )
    }

    fun withReport(oldDataUI: ReportDialogState, newReport: String): ReportDialogState {
        return oldDataUI.copy(
            inputText = newReport,
        )
    }

    fun withErrorMessage(oldDataUI: ReportDialogState): ReportDialogState {
        return oldDataUI.copy(inputErrorText = getGenericErrorText())
    }

    fun createReport(
        report: String,
        road: DialogAction.AbuseAction,
        status: UIStatus?
    ): ReportDialogState {
        val wording = getWording()
        // Unlike updateWithStatus, a null status counts as not yet sent, so a new dialog opens
        // with input and save enabled.
        val newReportInProgress = when (status) {
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER, UIStatus.LOADING -> false
            UIStatus.ERROR -> true
            null -> true
        }
        val newSendButton = when (status) {
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER -> ButtonState.SuccessButtonState(icon = Icon.IC_TICK)
            UIStatus.LOADING -> ButtonState.LoadingButtonState
            UIStatus.ERROR, null -> ButtonState.NormalButtonState(wording.saveText)
        }
        // No else branch is needed here: each of the three AbuseAction subtypes picks its own
        // subtitle getter.
        val subtitle = when (road) {
            is DialogAction.AbuseAction.AbuseFromApplication -> getRoadAText()
            is DialogAction.AbuseAction.AbuseFromSybebex -> getRoadBText()
            is DialogAction.AbuseAction.AbuseFromUser -> getRoadCText()
        }
        return ReportDialogState(
            icon = Icon.IC_WARN,
            titleText = wording.titleText,
            subtitleText = subtitle,
            inputHintText = wording.inputHintText,
            inputText = report,
            inputErrorText = null,
            isInputEnabled = newReportInProgress,
            saveButton = newSendButton,
            isSaveButtonEnabled = newReportInProgress,
            closeButton = ButtonState.NormalButtonState(wording.closeText),
        )
    }

    abstract fun getWording(): Wording
    abstract fun getRoadAText(): String
    abstract fun getRoadBText(): String
    abstract fun getRoadCText(): String
    abstract fun getSubmitLabelText(): String
    abstract fun getGenericErrorText(): String
    data class Wording(
        val titleText: String,
        val inputHintText: String,
        val saveText: String,
        val closeText: String,
    )

}
