/*
 * Renders a dialog from the current Dialog2 value: a header with optional icon, title and
 * subtitle, then an active contact button and a normal close button split by a full-width divider.
 * The contact button hands the dialog's own contactRoad action to roadEvent, so the caller decides
 * where it leads. The close button and any outside or back dismissal both end in dismissEvent.
 */
package com.braredor.ui.dialog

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
import app.dialog.Dialog as Dialog2
import dimens.AppDimens
import app.dialog7.DialogAction

@Composable
fun ProfileInfoLockedDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<Dialog2>,
    roadEvent: (DialogAction) -> Unit,
    dismissEvent: () -> Unit
) {
    // Reading State.value during composition makes a new Dialog2 value recompose the header, the
    // button states and the captured contactRoad.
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
            // Contact button
            flatButton(colors = BBSFlatButtonDefaults.activeFilledButtonColors(), buttonState = dialog.contactButton, onClick = { roadEvent(dialog.contactRoad) })

            Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.YLarge())

            // Close Button
            flatButton(colors = BBSFlatButtonDefaults.normalFilledButtonColors(), buttonState = dialog.closeButton, onClick = dismissEvent)
        },
        onDismissRequest = dismissEvent
    )
}
