/*
 * Holds the image, title, subtitle and close-button state for a dialog; toString labels it Dialog
 * rather than DialogData.
 */
package dialog2

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ImageSource

data class DialogData(
    val image: ImageSource,
    val titleText: String,
    val subtitleText: String,
    val closeButton: ButtonState.NormalButtonState
) {
    override fun toString(): String =
        "Dialog(image=$image, titleText=$titleText, subtitleText=$subtitleText, closeButton=$closeButton)"
}
