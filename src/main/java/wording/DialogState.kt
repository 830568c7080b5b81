package wording

import com.braredor.kmm.ui.ButtonState

/**
 * The long-distance filter info card: its title, the line under it and the close button
 * (WordingCardFactory builds it, FilterLongDistanceDialogScreen shows it).
 */
data class DialogState(
    val titleText: String,
    val subtitleText: String,
    val closeButtonState: ButtonState,
) {
    fun title() = titleText

    fun subtitle() = subtitleText

    fun buttonText() = closeButtonState
}
