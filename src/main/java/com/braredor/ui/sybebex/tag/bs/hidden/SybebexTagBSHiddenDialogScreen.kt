/*
 * Draws the hidden-tag dialog from a HiddenTagUiModel held in state. The header shows the model's
 * title and chip text in the hidden chip colours, and the action is a filled flat button built
 * from the model's button state. Both that button and a dismiss request call the same
 * dismissEvent.
 */
package com.braredor.ui.sybebex.tag.bs.hidden

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import taghidden.HiddenTagUiModel

/**
 * darkTheme defaults to the app theme at call time; the host dialog never passes it.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun SybebexTagBSHiddenDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<HiddenTagUiModel>,
    dismissEvent: () -> Unit
) {
    // Reading value here subscribes this composable to the state, so a new model written to
    // dialogState redraws the dialog.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                subtitleText = dialog.title(),
                chipColor = BBSChipDefault.onHiddenChipColors(),
                chipText = dialog.chipText()
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialog.button(),
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
