package tagfavorite

import com.braredor.kmm.ui.ButtonState

/**
 * The favorite tag dialog of a parent's sybebex: the tag shown as a chip, the text under it and the
 * close button (BannerFactory builds it from its wording).
 */
data class TagPAFavoriteState(
    val tagText: String,
    val subtitleText: String,
    val button: ButtonState,
) {
    fun title(): String = tagText

    fun subtitle(): String = subtitleText

    fun buttonLabel(): ButtonState = button
}
