/*
 * Draws the tutoring tag dialog from its state: a chip header with the title and subtitle in
 * tutoring chip colors, and one filled flat button. Tapping the button and dismissing the dialog
 * from outside both call the same dismissEvent.
 */
package com.braredor.ui.sybebex.tag.bs.tutoring

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import tutoringtagstate.TutoringDialogState

@Composable
fun SybebexTagBSTutoringDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<TutoringDialogState>,
    dismissEvent: () -> Unit
){
    // Reading the value here means a new state object assigned to dialogState recomposes the
    // header and button.
    val dialog = dialogState.value

    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                chipText = dialog.title,
                chipColor = BBSChipDefault.onTutoringChipColors(),
                subtitleText = dialog.subtitle
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialog.buttonStyle,
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
