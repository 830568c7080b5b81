/*
 * Draws the picker dialog from a single state model: a header with an optional image, title and
 * subtitle, then the gallery, camera and close buttons separated by hairline dividers. The
 * composable holds no logic of its own. Each button forwards straight to the callback passed in,
 * and dismissing from outside the dialog calls dismissEvent.
 */
package com.braredor.ui.trust.upload.document.back

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.util.isAppInDarkTheme
import photopicker.PhotoPickerDialog as DialogModel

/**
 * darkTheme defaults to isAppInDarkTheme() at each call, so callers may omit it; the button
 * contents come from the model's galleryButton, cameraButton and closeButton.
 */
@Composable
fun TrustUploadDocumentBackDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<DialogModel>,
    galleryEvent: () -> Unit,
    cameraEvent: () -> Unit,
    finishEvent: () -> Unit,
    dismissEvent: () -> Unit
) {
    // The state is read once and shared by the header and the footer.
    val dialog = dialogState.value
    BBSDialog(
        darkTheme,
        header = {
            DialogHeaderDefaults.optionalImageHeader(dialog.image, dialog.titleText, dialog.subtitleText)
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialog.galleryButton,
                onClick = galleryEvent,
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Dp.Hairline,
            )
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialog.cameraButton,
                onClick = cameraEvent,
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Dp.Hairline,
            )
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                onClick = finishEvent,
                buttonState = dialog.closeButton,
            )
        },
        onDismissRequest = dismissEvent
    )
}
