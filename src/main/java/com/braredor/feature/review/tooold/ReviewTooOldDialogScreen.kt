/*
 * Draws the too-old review dialog from an ImageDialog held in state: a header with an optional
 * image, title and subtitle, and one filled flat button built from closeButton. The button tap and
 * a dismiss request both call the same dismissEvent.
 */
package com.braredor.feature.review.tooold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.imagedialog.ImageDialog
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme

@Composable
fun ReviewTooOldDialogScreen(
    darkTheme:Boolean = isAppInDarkTheme(),
    dialogState:State<ImageDialog>,

    dismissEvent:()->Unit) {

    val dialog=dialogState.value
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            DialogHeaderDefaults.optionalImageHeader(
                image = dialog.image,
                titleText = dialog.titleText,
                subtitleText = dialog.subtitleText,
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = dialog.closeButton,
                onClick = dismissEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
