package app.tag.ui

import com.braredor.kmm.ui.ButtonState

/**
 * The hidden tag dialog: chip text, the line under it and the close button (IxdeZaProvider builds
 * it).
 */
data class TagUiModel(
    val tagText: String,
    val infoText: String,
    val closeButtonState: ButtonState,
) {
    fun title() = infoText

    fun chipText() = tagText

    fun button() = closeButtonState
}
