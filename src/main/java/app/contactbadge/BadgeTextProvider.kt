/*
 * Builds the photo picker dialog model for the contact badge. Subclasses supply only the Wording,
 * and createBadgeModel maps its six texts onto the dialog's title, subtitles and three normal
 * buttons, always with the same badge illustration.
 */
package app.contactbadge

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration
import photopicker.PhotoPickerDialog

abstract class BadgeTextProvider {

    data class Wording(
            val titleText: String,
            val subtitleText: String,
            val subtitleBoldText: String,
            val galleryText: String,
            val cameraText: String,
            val closeText: String
    )

    abstract val wording: Wording

    // Buttons are gallery, camera and close, in that order
    fun createBadgeModel(): PhotoPickerDialog {
        // Reads the abstract property once into a local, so a getter-based implementation builds
        // its Wording only once per model.
        val wording = wording
        return PhotoPickerDialog(
                image = Illustration.ILLU_BADGE_CONTACT_ANY,
                titleText = wording.titleText,
                subtitleText = wording.subtitleText,
                subtitleBoldText = wording.subtitleBoldText,
                galleryButton = ButtonState.NormalButtonState(wording.galleryText),
                cameraButton = ButtonState.NormalButtonState(wording.cameraText),
                closeButton = ButtonState.NormalButtonState(wording.closeText)
        )
    }
}
