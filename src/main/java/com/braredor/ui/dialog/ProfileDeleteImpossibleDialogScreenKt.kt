/*
 * Shows a dialog with an image header from the given state's icon, title and subtitle, and two
 * fixed actions: a contact button over a close button, split by a hairline divider. The contact
 * button does not act on its own; it hands the state's contactRoad to roadEvent, so the caller
 * decides where that leads, while close and the dialog's dismiss request both go to dismissEvent.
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
import ui.dialog4.DialogData
import app.dialog7.DialogAction
import androidx.compose.ui.unit.Dp

@Composable
fun showProfileDeleteImpossibleDialog(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<DialogData>,
    roadEvent: (DialogAction) -> Unit,
    dismissEvent: () -> Unit,
) {
    // The contact click uses contactRoad from this snapshot; when the state changes, recomposition
    // builds a new handler that carries the new road.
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
            //Contact
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = data.contactButton,
                onClick = { roadEvent(data.contactRoad) },
            )

            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Dp.Hairline,
            )

            //Cancel
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = data.closeButton,
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
