/*
 * Shows a modal unbook confirmation dialog driven by an UnbookDialogState held in a State. The
 * header shows the state's optional image, title and subtitle, and below it sit an error-colored
 * confirm button, a full-width hairline divider and a normally colored close button. The state
 * supplies the button models and three ids, which confirm forwards to confirmEvent.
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
import dialogstate.UnbookDialogState

/**
 * darkTheme defaults to the app's current theme and is passed unchanged to BBSDialog.
 */
@Composable
fun SybebexActionUnbookDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<UnbookDialogState>,
    confirmEvent: (sybebexId: Int, applicationId: Int, userId: Int) -> Unit,
    dismissEvent: () -> Unit
) {
    // Reading the value here subscribes this composable to dialogState, so a new state recomposes
    // the dialog and confirm sends the ids of the state currently shown.
    val dialog = dialogState.value
    // Confirm passes sybebexId, applicationId and userId in that order and never calls
    // dismissEvent, leaving closing to the caller. Back, outside taps and the close button all
    // share dismissEvent.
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
                    confirmEvent(dialog.sybebexId, dialog.applicationId, dialog.userId)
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
