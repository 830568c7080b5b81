package tagpa

import com.braredor.kmm.ui.ButtonState

/**
 * The full tag dialog of a parent: chip text, the line under it and the close button
 * (ixdeza.WordingProvider builds it).
 */
data class TagPAFullState(
    val tagText: String,
    val subtitleText: String,
    val button: ButtonState,
) {
    fun title() = tagText

    fun subtitle() = subtitleText

    fun buttonLabel() = button
}
