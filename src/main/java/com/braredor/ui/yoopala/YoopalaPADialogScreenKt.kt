/*
 * Shows a dialog built from the current Dialog2: a header with an optional image, title and
 * subtitle, and one filled close button taken from its closeButton state. A button click and a
 * dismissal of the dialog both run dismissEvent.
 */
package com.braredor.ui.yoopala

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.dialog.Dialog2
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme

@Composable
fun YoopalaPADialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<Dialog2>,
    dismissEvent: () -> Unit,
) {
    // Reading the value here subscribes this composable, so a new Dialog2 redraws the header and
    // button.
    val dialog = dialogState.value

    BBSDialog(
        darkTheme, {
            DialogHeaderDefaults.optionalImageHeader(
                dialog.image,
                dialog.titleText,
                dialog.subtitleText
            )
        },
        {
            flatButton(
                buttonState = dialog.closeButton,
                colors =  BBSFlatButtonDefaults.activeFilledButtonColors(),
                onClick = dismissEvent
                )
        }
        ,
        dismissEvent
    )
}
