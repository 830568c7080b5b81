/*
 * Builds the confirmation dialog state from wording supplied by a subclass. The tag becomes the
 * message, the subtitle stays the subtitle, and the close text labels a normal button.
 */
package confirmation

import com.braredor.kmm.ui.ButtonState
import dialog.PunctualDialogState

abstract class ConfirmationItemFactory {

    fun buildItem(): PunctualDialogState {
        // The getter is read once, so all three texts come from the same wording instance.
        val wording = wording
        return PunctualDialogState(
            message = wording.tagText,
            subtitle = wording.subtitleText,
            button = ButtonState.NormalButtonState(text = wording.closeText)
        )
    }

    abstract val wording: ConfirmationWording

    data class ConfirmationWording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String
    ) {
        override fun toString(): String =
            "Wording(tagText=$tagText, subtitleText=$subtitleText, closeText=$closeText)"
    }
}
