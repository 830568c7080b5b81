/*
 * Produces SwitchIdDialog states. buildUpdateState makes the editable starting dialog. applyState
 * and applySubtitleText copy an existing dialog with new error text, and applyState also sets
 * input enablement and the switch button. Wording comes from the subclass and error text comes
 * from the injected mapper.
 */
package profile.switchid

import com.braredor.kmm.feature.profile.switchid.SwitchIdDialog
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus
import app.errors.ApiErrorMessages
import app.errors.RepositoryError

abstract class SwitchIdStateProvider(
    private val backendWordingErrorFactory: ApiErrorMessages
) {

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val hintText: String,
        val switchText: String,
        val closeText: String
    )

    abstract val wording: Wording

    abstract val subtitleText: String

    fun applyState(
        dataUI: SwitchIdDialog,
        repositoryError: RepositoryError?,
        status: UIStatus?
    ): SwitchIdDialog {
        // This is recomputed on each call, so it replaces any text that applySubtitleText put in
        // the error slot.
        val inputErrorText = backendWordingErrorFactory.messageFor(repositoryError)
        // Read once so the getter resolves resources only once per call.
        val stateWording = wording
        return dataUI
            .copy(
                inputErrorText = inputErrorText,
                isInputEnabled = when (status) {
                    // Null or ERROR keeps the input editable so the user can retry. The when
                    // covers null and every UIStatus, so a new constant will not compile until it
                    // is handled here.
                    null, UIStatus.ERROR -> {
                        true
                    }
                    UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER, UIStatus.LOADING -> {
                        false
                    }
                },
                switchButton = when (status) {
                    null, UIStatus.ERROR -> {
                        ButtonState.NormalButtonState(stateWording.switchText)
                    }
                    // SUCCESS and JOB_SCHEDULER both show a tick. For example, LOADING gives
                    // disabled input plus a loading button.
                    UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER -> {
                        ButtonState.SuccessButtonState(
                            icon = Icon.IC_TICK
                        )
                    }
                    UIStatus.LOADING -> {
                        ButtonState.LoadingButtonState
                    }
                }
            )
    }

    /**
     * Starting state: no error text, input enabled, and a normal switch button labelled from the
     * wording.
     */
    fun buildUpdateState(): SwitchIdDialog {
        return wording
            .let { updateWording ->
                SwitchIdDialog(
                    icon = Icon.IC_UPDATE,
                    titleText = updateWording.titleText,
                    subtitleText = updateWording.subtitleText,
                    inputErrorText = null,
                    isInputEnabled = true,
                    inputHintText = updateWording.hintText,
                    switchButton = ButtonState.NormalButtonState(updateWording.switchText),
                    closeButton = ButtonState.NormalButtonState(updateWording.closeText)
                )
            }
    }

    /**
     * Only inputErrorText changes; copy keeps every other field of dataUI.
     */
    fun applySubtitleText(
        dataUI: SwitchIdDialog
    ): SwitchIdDialog {
        return dataUI
            .copy(
                inputErrorText = subtitleText
            )
    }

    /** applyState under the name the switch-id view model calls. */
    fun buildSwitchingState(dataUI: SwitchIdDialog, repositoryError: RepositoryError?, status: UIStatus?) =
        applyState(dataUI, repositoryError, status)

    /** applySubtitleText under the name the switch-id view model calls. */
    fun buildSubtitleState(dataUI: SwitchIdDialog) = applySubtitleText(dataUI)
}
