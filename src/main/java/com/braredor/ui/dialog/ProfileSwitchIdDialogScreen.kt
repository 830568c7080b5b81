/*
 * Renders a dialog where the user types an identifier on a phone keypad, plus a snackbar for
 * messages about it. Dialog texts, error flag and button states come from dialogState and are read
 * on each recomposition, while the typed text is held locally. The text is sent to switchEvent
 * from either the keyboard Done action or the switch button. The cancel button and an outside
 * dismiss request both call dismissEvent, and the buttons and Done hide the keyboard first.
 */
package com.braredor.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp

import com.braredor.kmm.feature.profile.switchid.SwitchIdDialog
import com.braredor.kmm.feature.profile.switchid.SwitchIdSnackbar
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButton
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.util.isAppInDarkTheme

import kotlinx.coroutines.launch

/**
 * Holds no switching logic of its own: the caller decides what a submitted string does and reports
 * the outcome back through dialogState and snackState.
 */
@Composable
fun ProfileSwitchIdDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<SwitchIdDialog>,
    snackState: State<SwitchIdSnackbar?>,
    switchEvent: (String) -> Unit,
    dismissEvent: () -> Unit,
) {
    // Remembered so queued or visible snackbars survive recomposition instead of being dropped
    // with a new host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Scope is tied to this composition, so pending snackbar jobs are cancelled when the screen
    // leaves.
    val snackScope = rememberCoroutineScope()
    val snack = snackState.value
    // Shows the snackbar each time a new message arrives
    LaunchedEffect(snack?.label) {
        // Keyed on the label, so a repeated identical label, for example "A" followed by "A", does
        // not show again.
        if (snack == null) return@LaunchedEffect
        // Runs outside the effect, so a newer label does not cancel the current snackbar; it waits
        // in the host's queue instead.
        snackScope.launch {
            snackbarHostState.showSnackbar(snack.label)
        }
    }
    val switchDialog = dialogState.value
    // Starts empty and is not cleared after a switch, so the last input stays visible for retry.
    var textValue: String by remember { mutableStateOf("") }
    // May be null when no software keyboard is available, hence the safe calls below.
    val keyboard = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Aligned to the bottom of the full-size Box so messages appear below the centred dialog.
        SnackbarHost(
            snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
        // Header arguments are positional, so their order must match textFieldHeader. The final
        // lambda writes each edit back into textValue, without which the field would not change.
        BBSDialog(
            darkTheme,
            header = {
                DialogHeaderDefaults.textFieldHeader(
                    switchDialog.titleText,
                    true,
                    switchDialog.illUri,
                    switchDialog.firstLabel,
                    textValue,
                    switchDialog.textFieldLabel,
                    switchDialog.textFieldPlaceholder,
                    switchDialog.isError,
                    KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done,
                    ),
                    KeyboardActions(
                        onDone = {
                            keyboard?.hide()
                            switchEvent(textValue)
                        },
                    ),
                    { textValue = it },
                )
            },
            action = {
                BBSFlatButton(
                    colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                    state = switchDialog.switchButton,
                    onClick = {
                        keyboard?.hide()
                        switchEvent(textValue)
                    },
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = Dp.Hairline,
                )
                BBSFlatButton(
                    colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                    state = switchDialog.cancelButton,
                    onClick = {
                        keyboard?.hide()
                        dismissEvent()
                    },
                )
            },
            onDismissRequest = dismissEvent,
        )
    }
}
