package photopicker

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration

data class PhotoPickerDialog(
    val image: Illustration,
    val titleText: String,
    val subtitleText: String,
    val subtitleBoldText: String,
    val galleryButton: ButtonState.NormalButtonState,
    val cameraButton: ButtonState.NormalButtonState,
    val closeButton: ButtonState.NormalButtonState
) {

    /** The part of the subtitle shown in bold, under the name the trust upload screens read. */
    val highlightedText: String get() = subtitleBoldText

    /**
     * Prints under the label "Dialog" instead of the class name, listing every field in
     * declaration order.
     */
    override fun toString(): String =
        "Dialog(image=$image, titleText=$titleText, subtitleText=$subtitleText, subtitleBoldText=$subtitleBoldText" +
            ", galleryButton=$galleryButton, cameraButton=$cameraButton, closeButton=$closeButton)"
}
