package holidaydialog

import com.braredor.kmm.ui.ButtonState

/**
 * The holiday tag dialog of a parent (wording3's DialogFactory builds it): title() is the line
 * under the chip, as in the other tag dialogs, chipLabel() the chip text.
 */
data class HolidayDialogModel(
    val tagText: String,
    val subtitleText: String,
    val closeButton: ButtonState,
) {
    fun title() = subtitleText

    fun chipLabel() = tagText

    fun buttonText() = closeButton
}
