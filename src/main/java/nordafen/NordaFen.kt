/*
 * Builds the photo-picker dialog state from a Wording that subclasses supply. toUiState maps its
 * five texts onto the title, the subtitle and the gallery, camera and close buttons.
 */
package nordafen

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration
import photopicker.PhotoPickerDialog as DialogModel

abstract class NordaFen {

    abstract val wording: Wording

    fun toUiState(): DialogModel {
        // wording is read only once, since a subclass getter may build a new Wording on every
        // access. The illustration is fixed and the bold subtitle is always empty.
        val current = wording
        return DialogModel(
            image = Illustration.ILLU_BADGE_CONTACT_ANY,
            titleText = current.titleText,
            subtitleText = current.subtitleText,
            subtitleBoldText = "",
            galleryButton = ButtonState.NormalButtonState(current.galleryText),
            cameraButton = ButtonState.NormalButtonState(current.cameraText),
            closeButton = ButtonState.NormalButtonState(current.closeText),
        )
    }

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val galleryText: String,
        val cameraText: String,
        val closeText: String
    )
}
