/*
 * Builds and updates the immutable UnbookDialog state for the unbook report dialog. createState
 * makes a whole dialog state, and the with methods return copies changed for a new status, new
 * input text or a fallback error. Subclasses supply the texts, and the mapper works out
 * enablement, the save button's look and the error text.
 */
package app.report.wording

import app.errors.ApiErrorMessages
import app.errors.RepositoryError
import com.braredor.kmm.feature.report.unbook.UnbookDialog
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus

abstract class ReportStateMapper(private val wordingErrorFactory: ApiErrorMessages) {

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val inputHintText: String,
        val saveText: String,
        val closeText: String,
    )

    abstract val wording: Wording
    abstract val errorTitle: String
    abstract val errorSubtitle: String

    /**
     * ERROR is the only status that leaves the input and the save button enabled. SUCCESS,
     * JOB_SCHEDULER and LOADING disable both. For example, LOADING gives a loading button with
     * input and save disabled.
     */
    fun withStatus(oldDataUI: UnbookDialog, status: UIStatus, apiErrorState: RepositoryError?): UnbookDialog {
        val inputEnable = when (status) {
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER, UIStatus.LOADING -> false
            UIStatus.ERROR -> true
        }
        val buttonStatus = when (status) {
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER -> ButtonState.SuccessButtonState(Icon.IC_TICK)
            UIStatus.LOADING -> ButtonState.LoadingButtonState
            UIStatus.ERROR -> ButtonState.NormalButtonState(text = this.wording.saveText)
        }
        // The error text is always replaced with the factory's message for apiErrorState, so it
        // changes even when the status is not ERROR.
        return oldDataUI.copy(
            inputErrorText = wordingErrorFactory.messageFor(apiErrorState),
            isInputEnabled = inputEnable,
            saveButton = buttonStatus,
            isSaveButtonEnabled = inputEnable,
        )
    }

    /**
     * Setting new input text also clears any earlier error text.
     */
    fun withNewreport(oldDataUI: UnbookDialog, newReport: String): UnbookDialog {
        return oldDataUI.copy(inputText = newReport, inputErrorText = null)
    }

    fun withFallbackText(oldDataUI: UnbookDialog): UnbookDialog {
        return oldDataUI.copy(inputErrorText = this.errorTitle)
    }

    fun createState(report: String, status: UIStatus?): UnbookDialog {
        // The text is read once here because each access to wording may build it again.
        val currentWording = this.wording
        // A null status is handled like ERROR: input and save are enabled, and the save button
        // shows saveText.
        val enableAllFlag = status == null || status == UIStatus.ERROR
        val saveButtonState = when (status) {
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER -> ButtonState.SuccessButtonState(Icon.IC_TICK)
            UIStatus.LOADING -> ButtonState.LoadingButtonState
            UIStatus.ERROR, null -> ButtonState.NormalButtonState(currentWording.saveText)
        }
        return UnbookDialog(
            icon = Icon.IC_HELP,
            titleText = currentWording.titleText,
            subtitleText = currentWording.subtitleText,
            inputHintText = currentWording.inputHintText,
            inputText = report,
            inputErrorText = null,
            isInputEnabled = enableAllFlag,
            saveButton = saveButtonState,
            isSaveButtonEnabled = enableAllFlag,
            closeButton = ButtonState.NormalButtonState(text = currentWording.closeText)
        )
    }
}
