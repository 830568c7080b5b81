package tagfull

import com.braredor.kmm.ui.ButtonState

/**
 * The full tag dialog of a parent's sybebex: the tag shown as a chip, the text under it and the
 * close button (ixdeza.WordingProvider builds it from its wording).
 */
data class TagPAFullState(
    val tagText: String,
    val subtitleText: String,
    val button: ButtonState,
) {
    fun title(): String = tagText

    fun subtitle(): String = subtitleText

    fun buttonLabel(): ButtonState = button
}
