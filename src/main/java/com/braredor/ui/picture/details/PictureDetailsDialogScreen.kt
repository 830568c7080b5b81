/*
 * Renders the picture-details state as a BBSDialogPicture, using the state's picture as the image
 * URL. Dismiss requests are forwarded to dismissEvent, and darkTheme defaults to the app's theme.
 */
package com.braredor.ui.picture.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.ui.common.BBSDialogPicture
import com.braredor.util.isAppInDarkTheme
import app.roadapi.RoadApi as PictureDetailsState

@Composable
fun PictureDetailsDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    dialogState: MutableState<PictureDetailsState>,
    dismissEvent: () -> Unit,
) {
    // Reading dialogState.value here means a new value set on that state recomposes this dialog
    // with the new picture.
    BBSDialogPicture(
        darkTheme = darkTheme,
        imageUrl = dialogState.value.picture,
        onDismissRequest = dismissEvent,
    )
}
