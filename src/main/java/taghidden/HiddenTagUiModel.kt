package taghidden

import com.braredor.kmm.ui.ButtonState

/**
 * The hidden tag dialog of a babysitter's sybebex: the tag shown as a chip, the text under it and
 * the close button (app.tag.wording.IxdeZaProvider builds it from its wording).
 */
data class HiddenTagUiModel(
    val tagText: String,
    val infoText: String,
    val closeButtonState: ButtonState,
) {
    fun title(): String = infoText

    fun chipText(): String = tagText

    fun button(): ButtonState = closeButtonState
}
