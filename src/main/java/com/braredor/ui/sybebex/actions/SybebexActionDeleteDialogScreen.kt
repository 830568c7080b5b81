/*
 * Shows a delete confirmation dialog built from a Dialog2 state. The header comes from the
 * dialog's image, title and subtitle. The confirm button uses error colors and passes the dialog's
 * sybebexId to confirmEvent. A full-width divider separates it from a normal dismiss button, and
 * both that button and an outside dismiss request call dismissEvent.
 */
package com.braredor.ui.sybebex.actions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dialog.Dialog2
import dimens.AppDimens

@Composable
fun SybebexActionDeleteDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<Dialog2>,
    confirmEvent: (Int) -> Unit,
    dismissEvent: () -> Unit,
) {
    // The value is read during composition, so assigning a new Dialog2 to dialogState recomposes
    // the dialog. The confirm lambda then captures the sybebexId of the dialog currently shown.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            dialog.run {
                // Inside run, image, title and subtitle resolve to the Dialog2's own properties.
                DialogHeaderDefaults.optionalImageHeader(
                    image,
                    title,
                    subtitle,
                )
            }
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.errorFilledButtonColors(),
                buttonState = dialog.confirmButton,
                onClick = { confirmEvent(dialog.sybebexId) },
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = AppDimens.dividerThickness,
            )
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = dialog.dismissButton,
                onClick = dismissEvent,
            )
        },
        onDismissRequest = dismissEvent,
    )
}

// The delete confirmation under the names SybebexActionDeleteDialog calls it by.
@Composable
fun SybebexDeletePanel(
    dialog: MutableState<Dialog2>,
    onConfirm: (Int) -> Unit,
    onDismiss: () -> Unit,
) = SybebexActionDeleteDialogScreen(dialogState = dialog, confirmEvent = onConfirm, dismissEvent = onDismiss)
