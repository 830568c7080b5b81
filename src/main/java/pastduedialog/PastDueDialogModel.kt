package pastduedialog

import com.braredor.kmm.ui.ButtonState

/**
 * The past-due tag dialog of a parent's sybebex: the tag shown as a chip, the text under it and
 * the close button (MelveZaProvider builds it from its wording).
 */
data class PastDueDialogModel(
    val title: String,
    val description: String,
    val closeButton: ButtonState,
) {
    /** The chip holds the tag. */
    fun chipLabel(): String = title

    /** The header's text under the chip. */
    fun title(): String = description

    fun buttonText(): ButtonState = closeButton
}
