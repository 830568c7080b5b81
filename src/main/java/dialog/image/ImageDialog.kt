/*
 * Holds the content of a dialog with an illustration, a title, a subtitle and one close button,
 * and prints it under the label "Dialog".
 */
package dialog.image

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration

data class ImageDialog(
    val image: Illustration,
    val titleText : String,
    val subtitleText: String,
    val closeButton: ButtonState.NormalButtonState
) {
    /**
     * Replaces the generated text, so printed values start with "Dialog(" instead of the class
     * name.
     */
    override fun toString(): String =
        "Dialog(image=$image, titleText=$titleText, subtitleText=$subtitleText, closeButton=$closeButton)"
}
