/*
 * Shows a contact options dialog whose header and buttons all come from one ContactDialog state.
 * The action slot stacks three buttons with dividers between them. The phone and SMS buttons pass
 * the state's matching road value to roadEvent. The close button, and any dismiss request from the
 * dialog, calls dismissEvent.
 */
package com.braredor.feature.chat.contact.option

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
import app.dialog2.ContactDialog
import dimens.AppDimens
import app.dialog7.DialogAction

/**
 * darkTheme defaults to the app's theme check, so callers pass it only to force a theme.
 */
@Composable
fun ChatContactOptionDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<ContactDialog>,
    roadEvent: (DialogAction) -> Unit,
    dismissEvent: () -> Unit) {

    // Reading value here subscribes this composable to dialogState, so a new ContactDialog
    // recomposes the dialog, and the click lambdas use the snapshot read in that pass.
    val dialogStateValue = dialogState.value

    // Buttons appear in the order written: phone and SMS use the active colors and close uses the
    // normal ones.
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.imageUrlHeader(
                imageUrl = dialogStateValue.getImageUrl(),
                titleText = dialogStateValue.getTitleText(),
                subtitleText = dialogStateValue.getSubtitleText())
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialogStateValue.getPhoneButton(),
                onClick = { roadEvent(dialogStateValue.getPhoneRoad()) }
            )

            Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.dividerThickness)

            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialogStateValue.getSmsButton(),
                onClick = { roadEvent(dialogStateValue.getSmsRoad()) }
            )

            Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.dividerThickness)

            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = dialogStateValue.getCloseButton(),
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
