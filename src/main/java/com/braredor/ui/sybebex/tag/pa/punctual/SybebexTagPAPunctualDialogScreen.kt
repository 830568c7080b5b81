/*
 * Draws the punctual dialog through the shared BBSDialog. The header is a chip with the state's
 * title and subtitle in punctual chip colours, and the only action is a filled flat button whose
 * content also comes from the state. One dismissEvent serves both the button tap and the dialog's
 * own dismiss request, so both close paths behave the same.
 */
package com.braredor.ui.sybebex.tag.pa.punctual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import dialog.PunctualDialogState

/**
 * darkTheme defaults to the app-wide setting read at call time. The slots read dialogState.value,
 * so assigning a new value recomposes the header and the button.
 */
@Composable
internal fun DialogScreen(darkTheme: Boolean = isAppInDarkTheme(), dialogState: MutableState<PunctualDialogState>, dismissEvent: () -> Unit) {
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.chipHeader(
                chipText = dialogState.value.title(),
                chipColor = BBSChipDefault.onPunctualChipColors(),
                subtitleText = dialogState.value.subtitle(),
            )
        },
        action = {
            BBSFlatButtonDefaults.activeFilledButtonColors().let {
                // The colours are computed once per composition of the action slot and passed in
                // through let.
                flatButton(
                    buttonState = dialogState.value.buttonContent(),
                    colors = it,
                    onClick = dismissEvent,
                )
            }
        },
        onDismissRequest = dismissEvent
    )
}
