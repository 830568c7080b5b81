/*
 * Renders the photo-picker dialog described by a PhotoPickerDialog held in a MutableState. The
 * header shows the model's image, title and subtitle, with the model's highlighted phrase drawn in
 * the semibold body style and the main surface color. Below the header come gallery, camera and
 * close buttons separated by hairline dividers. Each button is wired to its caller-supplied
 * lambda, while a dismiss request from outside the buttons goes to dismissEvent.
 */
package com.braredor.ui.trust.upload.document.front

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.ui.theme.BBSTheme
import com.braredor.util.isAppInDarkTheme
import photopicker.PhotoPickerDialog

/**
 * Holds no state of its own beyond reading dialogState, so callers change the content by replacing
 * that state's value. darkTheme defaults to the app's current theme.
 */
@Composable
fun TrustUploadDocumentFrontDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<PhotoPickerDialog>,
    galleryEvent: () -> Unit,
    cameraEvent: () -> Unit,
    finishEvent: () -> Unit,
    dismissEvent: () -> Unit
) {
    // Reading value here subscribes this composable to the state, so assigning a new model redraws
    // the whole dialog.
    val dialog = dialogState.value
    // The close button calls finishEvent, while a dismiss request from outside the buttons calls
    // dismissEvent. The gallery and camera buttons use the active color set, and close uses the
    // normal one.
    BBSDialog(
        darkTheme = darkTheme,
        header = {
            val colors = BBSTheme.colors
            val typography = BBSTheme.typography
            val subtitleText = dialog.subtitleText
            val highlightedText = dialog.highlightedText
            DialogHeaderDefaults.imageAnnotatedHeader(
                image = dialog.image,
                titleText = dialog.titleText,
                subtitleAnnotatedText = buildAnnotatedString {
                    append(text = subtitleText)
                    // Only the first occurrence is styled. For "Upload your ID card now" with "ID
                    // card", start is 12 and end is 12 + 7 = 19.
                    val start = subtitleText.indexOf(highlightedText)
                    // When the phrase does not occur in the subtitle, indexOf yields -1 and the
                    // subtitle is shown without any extra style.
                    if (start != -1) {
                        // The styled range covers exactly the highlighted text
                        addStyle(
                            style = typography.bodySemiBold.toSpanStyle()
                                .copy(color = colors.onSurfaceMainColor),
                            start = start,
                            end = highlightedText.length + start
                        )
                    }
                }
            )
        },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialog.galleryButton,
                onClick = galleryEvent
            )
            Divider(modifier = Modifier.fillMaxWidth(), thickness = Dp.Hairline)
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = dialog.cameraButton,
                onClick = cameraEvent
            )
            Divider(modifier = Modifier.fillMaxWidth(), thickness = Dp.Hairline)
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = dialog.closeButton,
                onClick = finishEvent
            )
        },
        onDismissRequest = dismissEvent
    )
}
