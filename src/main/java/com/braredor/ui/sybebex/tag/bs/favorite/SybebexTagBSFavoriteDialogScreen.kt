/*
 * Renders a dialog with a chip header and one filled flat button, using the current value of the
 * state it is given. A click on the button and the dialog's dismiss request both run the same
 * dismissEvent.
 */
package com.braredor.ui.sybebex.tag.bs.favorite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import banner.BannerModel as MelveZaUiModel

@Composable
fun SybebexTagBSFavoriteDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<MelveZaUiModel>,
    dismissEvent: () -> Unit
) {
    // The value is read once per composition, so assigning a new model to dialogState redraws the
    // chip, subtitle and button texts. darkTheme defaults to the app setting unless a caller
    // passes one.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                chipText = dialog.chipText,
                chipColor = BBSChipDefault.onFavoriteChipColors(),
                subtitleText = dialog.headerText
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialog.buttonText,
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
