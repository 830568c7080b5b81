/*
 * Shows a dialog whose header takes the icon, title and subtitle from the given dialog state, and
 * whose only action is a close button. That button and the dialog's own dismiss request both call
 * dismissEvent, so either way of closing ends in the same handler.
 */
package com.braredor.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import ui.dialog2.DialogData

@Composable
fun showFacebookAlreadyExistDialog(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<DialogData>,
    dismissEvent: () -> Unit,
) {
    // Reading value here ties this composable to the state, so a new DialogData redraws the
    // dialog.
    val data = dialogState.value

    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.optionalImageHeader(
                image = data.icon,
                titleText = data.titleText,
                subtitleText = data.subtitleText,
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = data.closeButton,
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
