/*
 * Renders a holiday model as a dialog with a chip-styled header and one filled button. It reads
 * the model from the passed state and takes the title, chip label and button text from it. The
 * button click and the dialog's dismiss request both go to the same callback.
 */
package com.braredor.ui.sybebex.tag.pa.holiday

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import holidaydialog.HolidayDialogModel

@Composable
fun SybebexTagPAHolidayDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: State<HolidayDialogModel>,
    dismissEvent: () -> Unit,
) {
    // Reading value here subscribes this composable to the state, so assigning a new model
    // recomposes the dialog.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                subtitleText = dialog.title(),
                chipColor = BBSChipDefault.onHolidayChipColors(),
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
