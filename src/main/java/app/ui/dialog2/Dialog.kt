/*
 * Holds the image, the texts and the normal close button state used to show a dialog.
 */
package app.ui.dialog2

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ImageSource

data class Dialog(
    val image: ImageSource,
    val titleText: String,
    val subtitleText: String,
    val closeButton: ButtonState.NormalButtonState
)
