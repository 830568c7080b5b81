/*
 * Draws the recurrent tag dialog from a RecurrentDialogState: a chip header with the state's title
 * and subtitle in recurrent chip colors, and one filled button built from the state's button data.
 * Tapping the button and any outside dismiss request both call dismissEvent.
 */
package com.braredor.ui.sybebex.tag.bs.recurrent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButton
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.util.isAppInDarkTheme
import app.dialog.state.RecurrentDialogState

@Composable
fun SybebexTagBSRecurrentDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<RecurrentDialogState>,
    dismissEvent: () -> Unit,
) {
    // Reading value subscribes this composable, so assigning a new state to dialogState redraws
    // the dialog.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                chipText = dialog.title(),
                chipColor = BBSChipDefault.onRecurrentChipColors(),
                subtitleText = dialog.subtitle(),
            )
        },
        action = {
            BBSFlatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                state = dialog.buttonData(),
                onClick = dismissEvent,
            )
        },
        onDismissRequest = dismissEvent,
    )
}
