/*
 * Builds the shared Dialog2 UI model from three texts that subclasses supply, always with the same
 * illustration and a normal close button.
 */
package app.wording7

import app.ui.dialog.Dialog2
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration

// Fournit les textes du dialogue
abstract class WordingProvider {

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val closeText: String
    )

    abstract val wording: Wording

    // Conversion vers Dialog2 (modèle UI partagé)
    fun toUiModel(): Dialog2 {
        // wording is read once into current because a subclass getter may build a new Wording on
        // each access.
        val current = wording
        return Dialog2(
            image = Illustration.ILLU_YOOPALA,
            titleText = current.titleText,
            subtitleText = current.subtitleText,
            closeButton = ButtonState.NormalButtonState(
                text = current.closeText
            )
        )
    }
}
