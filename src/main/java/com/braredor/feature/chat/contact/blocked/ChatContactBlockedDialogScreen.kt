/*
 * Draws the blocked-contact dialog from a DialogData state: an image header with title and
 * subtitle text, and a single filled flat close button.
 */
package com.braredor.feature.chat.contact.blocked

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import ui.dialog.DialogData
import com.braredor.util.isAppInDarkTheme

@Composable
internal fun ChatContactBlockedDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<DialogData>,
    dismissEvent: () -> Unit,
) {
    // Reading value during composition makes any later write to dialogState recompose the dialog
    // with the new data.
    val data = dialogState.value

    // Tapping the close button and dismissing the dialog from outside both call the same
    // dismissEvent.
    BBSDialog(
        darkTheme = darkTheme,
        header = { DialogHeaderDefaults.imageUrlHeader(data.imageUrl, data.titleText, data.subtitleText) },
        action = {
            flatButton(
                buttonState = data.closeButton,
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
