/*
 * Shows a dialog built from the given dialog state: an image header from its icon, title and
 * subtitle, then an action area with an optional redirect button above a close button. The
 * redirect button calls redirectEvent, while the close button and the dialog's own dismiss request
 * both call dismissEvent.
 */
package com.braredor.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import app.dialog3.Dialog2 as DialogData
import androidx.compose.ui.unit.Dp

@Composable
fun showPhoneAlreadyExistDialog(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<DialogData>,
    redirectEvent: () -> Unit,
    dismissEvent: () -> Unit,
) {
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
            if (data.redirectDisplay.isVisible) {
                //Redirect
                flatButton(
                    colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                    buttonState = data.redirectButton,
                    onClick = redirectEvent,
                )
                // The hairline divider sits inside the visibility check, so it appears only with
                // the redirect button; when redirect is hidden, the close button stands alone with
                // no line above it.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = Dp.Hairline,
                )
            }
            //Close
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = data.closeButton,
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
