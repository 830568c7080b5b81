package app.wording2

import app.uimodel.WordingUiModel
import com.braredor.kmm.ui.ButtonState

/**
 * Subclasses supply three strings, and toUiModel maps them to a WordingUiModel.
 */
abstract class WordingProvider {
    abstract val wording: Wording

    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String
    )

    fun toUiModel(): WordingUiModel {
        /**
         * Reads wording once, so a computed getter runs a single time per conversion.
         */
        val current = wording
        return WordingUiModel(
            tagText = current.tagText,
            subtitleText = current.subtitleText,
            buttonState = ButtonState.NormalButtonState(current.closeText)
        )
    }
}
