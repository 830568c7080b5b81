/*
 * Holds what a dialog shows: image, title, subtitle and close button.
 */
package app.ui.dialog

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ImageSource

data class Dialog2(
    val image: ImageSource,
    val titleText: String,
    val subtitleText: String,
    val closeButton: ButtonState.NormalButtonState
) {
    /**
     * Prints under the name Dialog rather than the class name, in declared field order.
     */
    override fun toString(): String =
        "Dialog(image=$image, titleText=$titleText, subtitleText=$subtitleText, closeButton=$closeButton)"
}
