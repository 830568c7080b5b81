/*
 * Maps the delete-profile flow onto WantedDialog states. createInitialState builds the starting
 * dialog from the subclass wording. updateWithStatus copies a dialog and turns a repository error
 * and a UI status into error text, input enabling and the look of the delete button. withErrorText
 * puts the subclass's default error text in its place instead. Wording is read through the
 * abstract property each time it is used.
 */
package app.deleteprofile

import app.errors.ApiErrorMessages
import app.errors.RepositoryError
import com.braredor.kmm.feature.profile.delete.wanted.WantedDialog
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus

abstract class DeleteProfileMapper(private val backendWordingErrorFactory: ApiErrorMessages) {
    abstract val wording: Wording
    abstract val defaultErrorText: String

    /**
     * Error text comes from the backend messages whatever the status. SUCCESS, JOB_SCHEDULER and
     * LOADING lock the input, and a null status is handled like ERROR.
     */
    fun updateWithStatus(dataUI: WantedDialog, repositoryError: RepositoryError?, status: UIStatus?): WantedDialog = dataUI.copy(
        inputErrorText = backendWordingErrorFactory.messageFor(repositoryError),
        isInputEnabled = when(status) {
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER, UIStatus.LOADING -> false
            UIStatus.ERROR, null -> true
        },
        deleteButton = when (status) {
            UIStatus.SUCCESS,
            UIStatus.JOB_SCHEDULER -> ButtonState.SuccessButtonState(Icon.IC_TICK)
            UIStatus.LOADING -> ButtonState.LoadingButtonState
            UIStatus.ERROR, null -> ButtonState.NormalButtonState(wording.deleteText)
        }
    )
    fun createInitialState(): WantedDialog {
        val w = wording
        return WantedDialog(
            Icon.IC_DELETE_USER,
            w.titleText,
            w.subtitleText,
            w.keywordToDeleteText,
            null,
            true,
            "",
            ButtonState.NormalButtonState(w.deleteText),
            ButtonState.NormalButtonState(w.closeText)
        )
    }
    
    fun withErrorText(dataUI: WantedDialog) = dataUI.copy(inputErrorText = defaultErrorText)

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val keywordToDeleteText: String,
        val deleteText: String,
        val closeText: String
    )

}
