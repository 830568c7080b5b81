package dialog

import com.braredor.kmm.ui.ButtonState

/**
 * The punctual tag dialog: chip text, the line under it and the close button
 * (ConfirmationItemFactory builds it).
 */
data class PunctualDialogState(
    val message: String,
    val subtitle: String,
    val button: ButtonState,
) {
    fun title() = message

    fun subtitle() = subtitle

    fun buttonContent() = button

    fun buttonData() = button
}
