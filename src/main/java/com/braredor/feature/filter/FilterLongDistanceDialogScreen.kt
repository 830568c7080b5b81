/*
 * Draws the long-distance filter dialog from a DialogState: title and subtitle go into a chip
 * header, and buttonText into a single filled flat button. Reading dialogState.value here causes a
 * redraw whenever that state changes.
 */
package com.braredor.feature.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import wording.DialogState

@Composable
fun FilterLongDistanceDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<DialogState>,
    dismissEvent: () -> Unit
) {
    val dialog = dialogState.value
    // The same dismissEvent runs for the button click and for a dismiss request such as tapping
    // outside the dialog, so both close paths act alike.
    BBSDialog(
        darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(dialog.title(), BBSChipDefault.onDistanceChipColors(), dialog.subtitle())
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = dialog.buttonText(),
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
