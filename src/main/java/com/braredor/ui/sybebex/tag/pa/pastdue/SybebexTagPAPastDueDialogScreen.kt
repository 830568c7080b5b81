/*
 * Renders a past-due model as a dialog with a chip header in past-due colors and one filled action
 * button. Title, chip label and button text all come from the model held in dialogState, and both
 * the button and the dialog's dismiss request invoke dismissEvent.
 */
package com.braredor.ui.sybebex.tag.pa.pastdue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import pastduedialog.PastDueDialogModel

/**
 * darkTheme is placed first with a default, so callers pass the other arguments by name and
 * normally inherit the app's current theme.
 */
@Composable
fun SybebexTagPAPastDueDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<PastDueDialogModel>,
    dismissEvent: () -> Unit,
) {
    // Read once per composition; a change to the state's value triggers recomposition with the new
    // model.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                subtitleText = dialog.title(),
                chipColor = BBSChipDefault.onPastDueChipColors(),
                chipText = dialog.chipLabel(),
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialog.buttonText(),
                onClick = dismissEvent,
            )
        },
        onDismissRequest = dismissEvent,
    )
}
