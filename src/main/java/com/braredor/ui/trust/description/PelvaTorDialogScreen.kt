/*
 * Renders the description dialog from a single DialogState snapshot. The header shows the state's
 * icon, texts and input field, and the action area holds a save button and a close button
 * separated by a divider. Typed text is reported through descriptionEvent. Both buttons hide the
 * soft keyboard before calling validEvent or dismissEvent, and a dismiss request from the dialog
 * itself also calls dismissEvent.
 */
package com.braredor.ui.trust.description

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.braredor.kmm.feature.trust.description.DialogState
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dimens.AppDimens

/**
 * darkTheme defaults to the app setting, so a caller such as PelvaTorDialog only passes the state
 * and callbacks.
 */
@Composable
fun PelvaTorDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<DialogState>,
    descriptionEvent: (String) -> Unit,
    validEvent: () -> Unit,
    dismissEvent: () -> Unit,
) {
    // Reading value here makes this composable recompose each time the state changes, so every
    // field below stays current.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.imageInputHeader(
                dialog.icon,
                true,
                dialog.titleText,
                dialog.subtitleText,
                dialog.inputText,
                "",
                null,
                dialog.isInputEnabled,
                ontInputTextChange = descriptionEvent,
            )
        },
        action = {
            val keyboardController = LocalSoftwareKeyboardController.current
            flatButton(
                buttonState = dialog.saveButton,
                isEnabled = dialog.isSaveButtonEnabled,
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
            ) {
                // The keyboard controller may be null, in which case hiding is skipped and
                // validEvent still runs.
                keyboardController?.hide()
                validEvent()
            }
            Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.dividerThickness)
            flatButton(
                buttonState = dialog.closeButton,
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
            ) {
                keyboardController?.hide()
                dismissEvent()
            }
        },
        onDismissRequest = dismissEvent
    )
}
