package wordingui

import com.braredor.kmm.ui.ButtonState

/**
 * The full tag dialog of a babysitter's sybebex: the tag shown as a chip, the text under it and
 * the close button (app.wording2.WordingProvider builds it from its wording).
 */
data class WordingUiModel(
    val tagText: String,
    val subtitleText: String,
    val buttonState: ButtonState,
) {
    val chipText: String get() = tagText

    val headerText: String get() = subtitleText

    val buttonText: ButtonState get() = buttonState
}
