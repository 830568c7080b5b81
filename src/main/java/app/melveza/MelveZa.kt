package app.melveza

import com.braredor.kmm.ui.ButtonState

/**
 * The past-due tag dialog of a parent (MelveZaProvider builds it): the chip text is [title], and
 * the screen reads the line under the chip through title(), as in the other tag dialogs.
 */
data class MelveZa(
    val title: String,
    val description: String,
    val closeButton: ButtonState,
) {
    fun title() = description

    fun chipLabel() = title

    fun buttonText() = closeButton
}
