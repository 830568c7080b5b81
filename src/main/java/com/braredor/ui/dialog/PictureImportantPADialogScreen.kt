/*
 * Draws an image-header dialog with title, subtitle and a single close button whenever the
 * nullable state is non-null; pressing close or dismissing from outside both go to the one dismiss
 * callback.
 */
package com.braredor.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dialog2.DialogData as PADialog

/**
 * The theme flag falls back to the app's dark theme setting when the caller does not pass one.
 */
@Composable
fun PictureImportantPADialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<PADialog?>,
    dismissEvent: () -> Unit,
) {
    // Nothing is composed while the state is null; the dismiss callback does not clear the state
    // here, so the caller must do that to close the dialog.
    dialogState.value?.let { dialog ->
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
                    buttonState = dialog.closeButton,
                    colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                    onClick = dismissEvent
                )
            },
            onDismissRequest = dismissEvent
        )
    }
}
