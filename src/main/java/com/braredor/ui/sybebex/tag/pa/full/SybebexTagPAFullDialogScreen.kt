/*
 * Draws a TagPAFullState as a BBSDialog with a chip header in full chip colors and one filled flat
 * button. The title, subtitle and button label are all read from the current state value.
 */
package com.braredor.ui.sybebex.tag.pa.full

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import tagpa.TagPAFullState
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme

@Composable
fun SybebexTagPAFullDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<TagPAFullState>,
    dismissEvent: () -> Unit
) {
    // Reading value during composition subscribes this composable, so writing a new state value
    // recomposes the dialog.
    val dialog = dialogState.value
    // The button click and the dialog's own dismiss request both call the same dismissEvent.
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                chipText = dialog.title(),
                chipColor = BBSChipDefault.onFullChipColors(),
                subtitleText = dialog.subtitle()
            )
        },
        action = {
            flatButton(
                buttonState = dialog.buttonLabel(),
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
