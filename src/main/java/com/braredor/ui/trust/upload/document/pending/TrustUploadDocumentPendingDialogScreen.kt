/*
 * Draws an ImageDialog as a BBSDialog: the header shows its optional image, title and subtitle,
 * and the single filled flat button takes its state from closeButton.
 */
package com.braredor.ui.trust.upload.document.pending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dialog.image.ImageDialog

@Composable
fun TrustUploadDocumentPendingDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<ImageDialog>,
    dismissEvent: () -> Unit
) {
    // Reading value here makes the dialog recompose whenever the state object is given a new
    // ImageDialog.
    val dialog = dialogState.value

    // The button click and onDismissRequest both run dismissEvent, so either way of closing goes
    // through one callback.
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.optionalImageHeader(
                image = dialog.image,
                titleText = dialog.titleText,
                subtitleText = dialog.subtitleText
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = dialog.closeButton,
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
