/*
 * Holds the contents of an image dialog: image, title, optional subtitle and close button.
 * Equality and hashing cover all four, with the subtitle allowed to be absent.
 */
package app.imagedialog

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ImageSource

class ImageDialog(
  val image: ImageSource,
  val titleText: String,
  val subtitleText: String?,
  val closeButton: ButtonState.NormalButtonState,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageDialog) return false

    if (image != other.image) return false
    if (titleText != other.titleText) return false
    // Kotlin's != is null-aware here, so two dialogs whose subtitles are both null still count as
    // equal.
    if (subtitleText != other.subtitleText) return false
    if (closeButton != other.closeButton) return false

    return true
  }

  override fun hashCode(): Int {
    var result = image.hashCode()
    result = 31 * result + titleText.hashCode()
    // A null subtitle contributes 0, keeping the hash consistent with equals when both subtitles
    // are null.
    result = 31 * result + (subtitleText?.hashCode() ?: 0)
    result = 31 * result + closeButton.hashCode()
    return result
  }

  override fun toString(): String {
    return "Dialog(image=$image, titleText=$titleText, subtitleText=$subtitleText, closeButton=$closeButton)"
  }
}
