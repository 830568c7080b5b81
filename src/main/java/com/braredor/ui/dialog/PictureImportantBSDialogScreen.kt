/*
 * Shows a dialog only while the nullable state holds data: an image header with title and subtitle
 * sits above one close button, and both the button and an outside dismiss request call the same
 * dismiss callback.
 */
package com.braredor.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dialog2.DialogData as BSDialog

/**
 * The dark theme flag defaults to the app's current theme, so callers usually pass only the state
 * and the dismiss handler.
 */
@Composable
fun PictureImportantBSDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<BSDialog?>,
    dismissEvent: () -> Unit,
) {
    // A null value draws nothing, so the caller shows or hides the dialog by setting or clearing
    // the state; reading value here recomposes when it changes.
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
