/*
 * Renders a trust dialog from observed TrustDialog state. The header shows the dialog's icon,
 * title and subtitle. Each entry in its button list becomes an action button that sends its paired
 * DialogAction to roadEvent. A final close button and any outside dismiss request both call
 * dismissEvent.
 */
package com.braredor.ui.trust.user

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.dialog7.DialogAction
import com.braredor.kmm.feature.trust.user.TrustDialog
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dimens.AppDimens

@Composable
fun TrustUserDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<TrustDialog>,
    roadEvent: (DialogAction) -> Unit,
    dismissEvent: () -> Unit
) {
    // Reading the state value here makes the dialog recompose whenever a new TrustDialog is set.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.header(header = dialog.icon, title = dialog.titleText, subtitle = dialog.subtitleText)
        },
        action = {
            dialog.buttonList.forEach {
                // In each pair, first is the button's display state and second is the action sent
                // on click.
                flatButton(
                    colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                    buttonState = it.first,
                ) { roadEvent(it.second) }
                // A divider follows every action button, the last one too, so it also separates
                // them from the close button; an empty list shows only the close button.
                Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.dividerThickness)
            }

            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = dialog.closeButton,
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent,
    )
}
