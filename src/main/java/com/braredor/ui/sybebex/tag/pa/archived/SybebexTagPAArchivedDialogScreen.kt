/*
 * Renders the archived tag dialog: a header chip in archived colors showing the state's title and
 * subtitle, and a filled flat button built from the state's button style. The button and the
 * outside dismiss request both end in dismissEvent.
 */
package com.braredor.ui.sybebex.tag.pa.archived

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import archiveddialog.ArchivedDialogState
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme

@Composable
fun SybebexTagPAArchivedDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<ArchivedDialogState>,
    dismissEvent: () -> Unit
) {
    // Taken from the MutableState so that replacing the value triggers a redraw with the new
    // title, subtitle and button.
    val dialog = dialogState.value

    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                chipText = dialog.title,
                chipColor = BBSChipDefault.onArchivedChipColors(),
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
