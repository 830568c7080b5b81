/*
 * Produces immutable description dialog states. createDescriptionUi builds the first state from
 * the subclass wording and an optional status. applyStatus and applyDescription each copy an
 * earlier state and replace only the fields that depend on status or on the text. Subclasses
 * supply every text through the abstract members.
 */
package app.pelvator

import com.braredor.kmm.feature.trust.description.DialogState
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus

/**
 * Builds the description dialog state from its wording and the save status.
 */
internal abstract class DescriptionStateMapper {

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val saveText: String,
        val closeText: String,
    )

    abstract val progressText: String

    abstract fun getCounterText(description: String): String
    abstract fun getWording(description: String): Wording

    /**
     * Keeps the old icon, texts and close button. Input and save button enablement always change
     * together, so both are off during loading and after success.
     */
    fun applyStatus(oldDataUI: DialogState, status: UIStatus): DialogState {
        // The when is an expression and must cover every status, so a new UIStatus value must be
        // handled here and in createDescriptionUi.
        val (isInputEnabled, button) = when (status) {
            UIStatus.SUCCESS,
            UIStatus.JOB_SCHEDULER -> false to ButtonState.SuccessButtonState(Icon.IC_TICK)

            UIStatus.LOADING -> false to ButtonState.LoadingButtonState
            // Error turns input back on so the user can retry, with the save label taken from
            // progressText.
            UIStatus.ERROR -> true to ButtonState.NormalButtonState(progressText)
        }
        return DialogState(
            icon = oldDataUI.icon,
            titleText = oldDataUI.titleText,
            subtitleText = oldDataUI.subtitleText,
            inputText = oldDataUI.inputText,
            isInputEnabled = isInputEnabled,
            saveButton = button,
            isSaveButtonEnabled = isInputEnabled,
            closeButton = oldDataUI.closeButton,
        )
    }

    /**
     * Only the input text and its counter subtitle change, and the fields that depend on status
     * carry over.
     */
    fun applyDescription(oldDataUI: DialogState, newDescription: String): DialogState {
        return DialogState(
            icon = oldDataUI.icon,
            titleText = oldDataUI.titleText,
            subtitleText = getCounterText(newDescription),
            inputText = newDescription,
            isInputEnabled = oldDataUI.isInputEnabled,
            saveButton = oldDataUI.saveButton,
            isSaveButtonEnabled = oldDataUI.isSaveButtonEnabled,
            closeButton = oldDataUI.closeButton,
        )
    }

    fun createDescriptionUi(description: String, status: UIStatus?): DialogState {
        val wording = getWording(description)
        val (isInputEnabled, button) = when (status) {
            UIStatus.SUCCESS,
            UIStatus.JOB_SCHEDULER -> false to ButtonState.SuccessButtonState(Icon.IC_TICK)

            UIStatus.LOADING -> false to ButtonState.LoadingButtonState
            // A null status is handled like an error, with editable input and a normal save
            // button.
            UIStatus.ERROR, null -> true to ButtonState.NormalButtonState(wording.saveText)
        }
        val close = ButtonState.NormalButtonState(wording.closeText)

        return DialogState(
            icon = Icon.IC_DESCRIPTION,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            inputText = description,
            isInputEnabled = isInputEnabled,
            saveButton = button,
            isSaveButtonEnabled = isInputEnabled,
            closeButton = close,
        )
    }
}
