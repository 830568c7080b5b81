/*
 * Shows a redirect dialog from a state that is never null: an icon header with title and subtitle,
 * an optional redirect button with a thin divider under it, and a close button. The redirect
 * button calls the redirect callback, while the close button and an outside dismiss request both
 * call the dismiss callback. Neither callback changes the state here, so closing depends on the
 * caller.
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
import dialog.redirect.RedirectDialog
import dimens.AppDimens

/**
 * The theme flag defaults to the app's current dark theme setting.
 */
@Composable
fun ProfileAlreadyExistEmailDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<RedirectDialog>,
    redirectEvent: () -> Unit,
    dismissEvent: () -> Unit,
) {
    // The state type is not nullable, so the dialog is drawn whenever this composable is in
    // composition; the caller controls visibility by including or leaving out this call.
    dialogState.value.let { dialog ->
        BBSDialog(
            darkTheme = darkTheme,
            header = {
                DialogHeaderDefaults.optionalImageHeader(
                    dialog.icon,
                    dialog.titleText,
                    dialog.subtitleText
                )
            },
            action = {
                if (dialog.redirectDisplay.isVisible()) {
                    // Uses the active filled colors so the redirect action stands apart from the
                    // normal close button below it.
                    flatButton(
                        buttonState = dialog.redirectButton,
                        colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                        onClick = redirectEvent
                    )
                    // The divider is drawn only together with the redirect button, so a hidden
                    // redirect leaves the close button alone with no line above it.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth(),
                        thickness = AppDimens.dividerThin
                    )
                }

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
