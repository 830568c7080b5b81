package content

import com.braredor.kmm.ui.ButtonState

/**
 * The tutoring tag dialog of a parent (ui.wording2.WordingProvider builds it): title is the chip
 * text, chipLabel the line under it.
 */
data class DialogContent(
    val tagText: String,
    val subtitleText: String,
    val closeButton: ButtonState,
) {
    val title: String get() = tagText

    val chipLabel: String get() = subtitleText

    val buttonText: ButtonState get() = closeButton
}
