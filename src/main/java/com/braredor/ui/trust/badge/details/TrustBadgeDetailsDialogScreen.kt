/*
 * Draws the badge details as a BBSDialog. The current DialogData gives the header image, title,
 * subtitle and close button state. Both the close button and a dismiss request call the same
 * dismissEvent.
 */
package com.braredor.ui.trust.badge.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import dialog2.DialogData
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme

/**
 * The compose UI for the trust badge details dialog screen
 *
 * This UI will be hosted in:
 *
 * - [TrustBadgeDetailsDialog]
 */
@Composable
internal fun TrustBadgeDetailsDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<DialogData>,
    dismissEvent: () -> Unit,
) {
    // Reads the current value of the state so its fields can be used directly. Writing a new value
    // to dialogState makes this part recompose.
    with(dialogState.value) {

        BBSDialog(
            darkTheme = darkTheme,
            header = {
                DialogHeaderDefaults.optionalImageHeader(
                    image = image,
                    titleText = titleText,
                    subtitleText = subtitleText
                )
            },
            action = {
                flatButton(
                    colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                    buttonState = closeButton,
                    onClick = dismissEvent
                )
            },
            onDismissRequest = dismissEvent
        )
    }
}
