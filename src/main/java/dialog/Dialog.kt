package dialog

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ImageSource

/**
 * Holds a dialog's image, texts and close button; only the subtitle may be null.
 */
data class Dialog(
    val image: ImageSource,
    val titleText: String,
    val subtitleText: String?,
    val closeButton:  ButtonState.NormalButtonState,
)
