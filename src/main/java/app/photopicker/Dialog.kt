/*
 * Holds the content of the photo picker dialog: an illustration, title and subtitle, and gallery,
 * camera and close buttons.
 */
package app.photopicker

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration

data class Dialog(
    val image: Illustration,
    val titleText: String,
    val subtitleText: String,
    val galleryButton: ButtonState,
    val cameraButton: ButtonState,
    val closeButton: ButtonState,
)
