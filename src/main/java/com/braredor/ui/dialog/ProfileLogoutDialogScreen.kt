/*
 * Renders a logout dialog from the current LogoutDialog value, laid out like the locked-profile
 * dialog: optional-image header, an active logout button, a full-width divider, then a normal
 * close button. Unlike that dialog's routed action, the logout button calls logoutEvent directly
 * with no payload. The close button and any outside or back dismissal both end in dismissEvent.
 */
package com.braredor.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.profile.logout.LogoutDialog
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dimens.AppDimens

@Composable
fun ProfileLogoutDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<LogoutDialog>,
    logoutEvent: () -> Unit,
    dismissEvent: () -> Unit
) {
    // Reading State.value during composition makes a new LogoutDialog value recompose the header
    // and both button states.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.OptionalImageHeader(
                icon = dialog.icon,
                title = dialog.titleText,
                subTitle = dialog.subtitleText
            )
        },
        action = {
            // Logout button
            flatButton(colors = BBSFlatButtonDefaults.activeFilledButtonColors(), buttonState = dialog.logoutButton, onClick = logoutEvent)

            Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.YLarge())

            // Close Button
            flatButton(colors = BBSFlatButtonDefaults.normalFilledButtonColors(), buttonState = dialog.closeButton, onClick = dismissEvent)
        },
        onDismissRequest = dismissEvent
    )
}
