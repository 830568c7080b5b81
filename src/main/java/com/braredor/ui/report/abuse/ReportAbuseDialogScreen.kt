/*
 * Shows a report dialog built from a nullable state and draws nothing while that state is null.
 * The header shows an icon, titles and a text input whose edits go straight to reportEvent. Below
 * it are a save button and a close button split by a divider. Both buttons hide the soft keyboard
 * before calling validEvent or dismissEvent, while a dismiss request from outside the dialog calls
 * dismissEvent directly.
 */
package com.braredor.ui.report.abuse

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.braredor.kmm.feature.report.abuse.ReportDialogState
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dimens.AppDimens

@Composable
fun ReportAbuseDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<ReportDialogState?>,
    reportEvent: (String) -> Unit,
    validEvent: () -> Unit,
    dismissEvent: () -> Unit
) {
    // Returning early skips BBSDialog entirely, so no dialog appears until the state holds a
    // value; reading the value here makes the composable recompose whenever it changes.
    val dialog = dialogState.value ?: return
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.imageInputHeader(
                image = dialog.icon,
                tintImage = true,
                titleText = dialog.titleText,
                subtitleText = dialog.subtitleText,
                inputText = dialog.inputText,
                inputHintText = dialog.inputHintText,
                inputErrorText = dialog.inputErrorText,
                isInputEnabled = dialog.isInputEnabled,
                ontInputTextChange = reportEvent
            )
        },
        action = {
            val keyboardController = LocalSoftwareKeyboardController.current
            flatButton(
                buttonState = dialog.saveButton,
                isEnabled = dialog.isSaveButtonEnabled,
                colors = BBSFlatButtonDefaults.activeFilledButtonColors()
            ) {
                // Closes the keyboard left open by the header's input field before the event runs,
                // since the event may remove the dialog.
                keyboardController?.hide()
                validEvent()
            }
            Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.dividerThickness)
            flatButton(
                buttonState = dialog.closeButton,
                colors = BBSFlatButtonDefaults.normalFilledButtonColors()
            ) {
                keyboardController?.hide()
                dismissEvent()
            }
        },
        onDismissRequest = dismissEvent
    )
}
