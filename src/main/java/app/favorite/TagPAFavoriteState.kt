package app.favorite

import com.braredor.kmm.ui.ButtonState

/**
 * The favorite tag dialog of a parent: chip text, the line under it and the close button
 * (BannerFactory builds it).
 */
data class TagPAFavoriteState(
    val tagText: String,
    val subtitleText: String,
    val button: ButtonState,
) {
    fun title() = tagText

    fun subtitle() = subtitleText

    fun buttonLabel() = button
}
