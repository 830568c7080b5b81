package recurrentdialog

import com.braredor.kmm.ui.ButtonState

/**
 * The recurrent tag dialog: chip text, the line under it and the close button (wording3's
 * WordingProvider builds it).
 */
data class RecurrentDialogState(
    val tagText: String,
    val subtitleText: String,
    val closeButton: ButtonState,
) {
    fun title() = tagText

    fun subtitle() = subtitleText

    fun buttonContent() = closeButton

    fun buttonData() = closeButton
}
