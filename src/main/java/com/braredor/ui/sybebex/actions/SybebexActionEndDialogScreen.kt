/*
 * Shows a modal confirmation dialog built from a BabysittingActionEndDialog model held in a State.
 * The header shows the model's optional image, title and subtitle. The action area stacks an
 * error-colored confirm button, a full-width hairline divider and a normally colored close button.
 * Confirm passes the model's sybebexId to confirmEvent, while the close button and any dismiss
 * request both go to dismissEvent.
 */
package com.braredor.ui.sybebex.actions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dimens.AppDimens
import enddialog.BabysittingActionEndDialog

/**
 * darkTheme defaults to the app's current theme and is handed unchanged to BBSDialog, so callers
 * only pass it to force a theme.
 */
@Composable
fun SybebexActionEndDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<BabysittingActionEndDialog>,
    confirmEvent: (sybebexId: Int) -> Unit,
    dismissEvent: () -> Unit
) {
    // Reading the value here ties this composable to dialogState, so a new dialog model recomposes
    // it and the confirm lambda captures the sybebexId currently shown.
    val dialog = dialogState.value
    // Confirm never calls dismissEvent, so the caller must close the dialog after handling the id.
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.optionalImageHeader(
                dialog.image,
                dialog.titleText,
                dialog.subtitleText
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.errorFilledButtonColors(),
                buttonState = dialog.confirmButton,
                onClick = {
                    confirmEvent(dialog.sybebexId)
                }
            )

            Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.hairline)

            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = dialog.closeButton,
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )

}
