/*
 * Shows a confirmation dialog for a delete action that needs typed input, with all text, the icon
 * and both button states taken from the current WantedDialog. Typed text is kept only in this
 * composable and is sent to deleteEvent when the delete button is pressed. Both buttons hide the
 * soft keyboard before calling back, and dismissEvent is also passed to BBSDialog.
 */
package com.braredor.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.braredor.kmm.feature.profile.delete.wanted.WantedDialog
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.ui.theme.BBSTheme
import com.braredor.util.isAppInDarkTheme
import dimens.AppDimens

@Composable
fun ProfileDeleteWantedDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<WantedDialog>,
    deleteEvent: (String) -> Unit,
    dismissEvent: () -> Unit
) {
    // Reading the State's value during composition makes this dialog recompose whenever a new
    // WantedDialog is published.
    val dialog: WantedDialog = dialogState.value
    // The remembered text starts empty and changes only through the header's input callback, so
    // deleteEvent gets an empty string if nothing was typed.
    var textValue: String by remember { mutableStateOf("") }
    // The controller can be null, in which case the safe-call hide steps are skipped and the
    // callbacks still run.
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    BBSDialog(darkTheme, {
        DialogHeaderDefaults.tintedImageInputHeader(
            dialog.icon,
            BBSTheme.colors.errorColor,
            dialog.titleText,
            dialog.subtitleText,
            textValue,
            dialog.inputHintText,
            dialog.inputErrorText,
            dialog.isInputEnabled,
            ontInputTextChange = { textValue = it }
        )
    }, {
        // The text is read when the button is clicked, so the latest typed value is sent.
        flatButton(
            colors = BBSFlatButtonDefaults.errorFilledButtonColors(),
            buttonState = dialog.deleteButton,
            onClick = {
                keyboardController?.hide()
                deleteEvent.invoke(textValue)
            }
        )
        Divider(thickness = AppDimens.dividerThickness, modifier = Modifier.fillMaxWidth())
        // The keyboard is hidden first so it does not stay open after the dialog is dismissed.
        flatButton(
            colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
            buttonState = dialog.closeButton,
            onClick = {
                keyboardController?.hide()
                dismissEvent.invoke()
            }
        )
    }, dismissEvent)
}
