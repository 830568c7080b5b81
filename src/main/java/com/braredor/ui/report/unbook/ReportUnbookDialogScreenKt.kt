/*
 * Shows a report-unbook dialog built from one UnbookDialog state: the header holds an icon, title,
 * subtitle and a text input, and the action area holds a save button and a close button separated
 * by a full-width divider. Text edits go straight to reportEvent, and both buttons hide the
 * software keyboard before calling their callback. A dismiss request from the dialog itself calls
 * dismissEvent directly, without hiding the keyboard. The caller owns the state and must update it
 * for the input, error text or button states to change.
 */
package com.braredor.ui.report.unbook

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.braredor.kmm.feature.report.unbook.UnbookDialog
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dimens.AppDimens

@Composable
fun ReportUnbookDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<UnbookDialog>,
    reportEvent: (text: String) -> Unit,
    validEvent: () -> Unit,
    dismissEvent: () -> Unit
) {
    // Reading dialogState.value during composition subscribes this composable to the state, so any
    // new UnbookDialog triggers recomposition and every field below comes from the same snapshot.
    val dialogItem = dialogState.value
    // Both onClick lambdas are remembered, keyed on the keyboard controller and their callback, so
    // a new lambda is built only when one of those changes. The save button is gated by
    // isSaveButtonEnabled, while the close button gets no isEnabled argument.
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.ImageInputHeader(
                iconPath = dialogItem.icon,
                showIcon = true,
                title = dialogItem.titleText,
                subtitle = dialogItem.subtitleText,
                placeholderText = dialogItem.inputText,
                inputHintText = dialogItem.inputHintText,
                errorText = dialogItem.inputErrorText,
                inputEnabled = dialogItem.isInputEnabled,
                onInputChanged = reportEvent
            )
        },
        action = {
            val keyboardController = LocalSoftwareKeyboardController.current
            flatButton(
                onClick = remember(keyboardController, validEvent) {
                    {
                        // The controller can be null; the safe call then skips hide() and validEvent
                        // still runs. hide() always runs before the event.
                        keyboardController?.hide()
                        validEvent.invoke()
                    }
                },
                isEnabled = dialogItem.isSaveButtonEnabled,
                buttonState = dialogItem.saveButton,
                colors = BBSFlatButtonDefaults.activeFilledButtonColors()
            )
            Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.dividerThickness)
            flatButton(
                onClick = remember(keyboardController, dismissEvent) {
                    {
                        // Same order as the save button: hide() first, then dismissEvent.
                        keyboardController?.hide()
                        dismissEvent.invoke()
                    }
                },
                buttonState = dialogItem.closeButton,
                colors = BBSFlatButtonDefaults.normalFilledButtonColors()
            )
        },
        onDismissRequest = dismissEvent
    )
}
