package app.uimodel

import com.braredor.kmm.ui.ButtonState

/**
 * The full tag dialog of a babysitter: chip text, the line under it and the close button
 * (app.wording2.WordingProvider builds it).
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
