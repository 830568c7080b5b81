/*
 * Holds the image, title, subtitle and close button a dialog shows.
 */
package ui.dialog

import com.braredor.kmm.ui.ButtonState
import image.ImageUrl

data class DialogData(
    val imageUrl: ImageUrl,
    val titleText: String,
    val subtitleText: String,
    val closeButton: ButtonState.NormalButtonState,
)
