/*
 * Shows a duplicate-profile dialog whose icon, texts and button states come from the current
 * Dialog value. It has a contact button and a close button, separated by a full-width divider. The
 * contact button passes the dialog's contactRoad action to roadEvent, and the close button calls
 * dismissEvent, which is also passed to BBSDialog.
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
import dimens.AppDimens
import app.dialog6.Dialog as DialogUI
import app.dialog7.DialogAction

@Composable
fun ProfileDuplicateDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<DialogUI>,
    roadEvent: (DialogAction?) -> Unit,
    dismissEvent: () -> Unit
) {
    // Reading the State's value here makes the dialog recompose when a new Dialog is published.
    val dialog: DialogUI = dialogState.value
    BBSDialog(darkTheme, {
        DialogHeaderDefaults.optionalImageHeader(
            dialog.icon,
            dialog.titleText,
            dialog.subtitleText
        )
    }, {
        // contactRoad is nullable and is forwarded unchanged, so roadEvent must handle a null
        // action.
        flatButton(
            colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
            buttonState = dialog.contactButton,
            onClick = { roadEvent.invoke(dialog.contactRoad) }
        )
        Divider(thickness = AppDimens.dividerThickness, modifier = Modifier.fillMaxWidth())
        // Unlike the delete dialog, dismissEvent is passed straight in as the click handler, with
        // no keyboard handling.
        flatButton(
            colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
            buttonState = dialog.closeButton,
            onClick = dismissEvent
        )
    }, dismissEvent)
}
