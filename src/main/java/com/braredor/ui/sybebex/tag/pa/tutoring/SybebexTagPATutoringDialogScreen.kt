/*
 * Lays out the tutoring dialog from a DialogContent state. The title and chip label go into a chip
 * header with tutoring chip colours. The button text goes on a single filled flat button. The
 * button click and the dialog's dismiss request both call the same dismissEvent.
 */
package com.braredor.ui.sybebex.tag.pa.tutoring

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import content.DialogContent

@Composable
fun SybebexTagPATutoringDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<DialogContent>,
    dismissEvent: () -> Unit,
) {
    // Reading the state here means a new DialogContent in dialogState recomposes the dialog with
    // the new text.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                dialog.title,
                BBSChipDefault.onTutoringChipColors(),
                dialog.chipLabel
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialog.buttonText,
                onClick = dismissEvent,
            )
        },
        onDismissRequest = dismissEvent,
    )
}
