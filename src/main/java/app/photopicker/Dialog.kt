package app.photopicker

import com.braredor.kmm.ui.ButtonUI
import com.braredor.kmm.ui.Illustration

/**
 * Photo picker dialog content with gallery, camera and close buttons.
 */
data class Dialog(
    val image: Illustration,
    val titleText: String,
    val subtitleText: String,
    val galleryButton: ButtonUI.ButtonState,
    val cameraButton: ButtonUI.ButtonState,
    val closeButton: ButtonUI.ButtonState,
)
