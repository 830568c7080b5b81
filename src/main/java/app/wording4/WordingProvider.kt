/*
 * Turns the wording a subclass supplies into an ImageDialog with the fixed badge-contact
 * illustration, taking the title, subtitle and close-button text from the Wording value.
 */
package app.wording4

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration
import dialog.image.ImageDialog

abstract class WordingProvider {

    abstract val wording: Wording

    /**
     * run reads wording once, so a getter that builds a new value is called only once per dialog.
     */
    fun toDialog() = wording.run {
        ImageDialog(
            image = Illustration.ILLU_BADGE_CONTACT_ANY,
            titleText = titleText,
            subtitleText = subtitleText,
            closeButton = ButtonState.NormalButtonState(
                text = closeText,
            )
        )
    }

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val closeText: String
    )
}
