/*
 * Content of a simple dialog with an image, a title, a subtitle and one close button; its string
 * form is labelled Dialog.
 */
package app.ui.dialog3

import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.ImageSource

data class Dialog2(
	val image: ImageSource,
	val titleText: String,
	val subtitleText: String,
	val closeButton: NormalButtonState
) {
	override fun toString(): String {
		return "Dialog(image=$image, titleText=$titleText, subtitleText=$subtitleText, closeButton=$closeButton)"
	}
}
