/*
 * Renders the holiday-tag dialog from a TagItem, imported under the alias HolidayTagUiModel. The
 * header pairs the item's title and chip text with the holiday chip colours, and the filled flat
 * button uses the item's button state. The button click and a dismiss request both go to
 * dismissEvent.
 */
package com.braredor.ui.sybebex.tag.bs.holiday

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import tag.TagItem as HolidayTagUiModel

@Suppress("ktlint:standard:function-naming")
@Composable
fun SybebexTagBSHolidayDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<HolidayTagUiModel>,
    dismissEvent: () -> Unit
) {
    // Reading value subscribes this composable to the state, so replacing the item in dialogState
    // redraws the dialog.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                subtitleText = dialog.title(),
                chipColor = BBSChipDefault.onHolidayChipColors(),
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
