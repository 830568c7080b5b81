package tutoringtag

import com.braredor.kmm.ui.ButtonState
import tutoringtagstate.TutoringDialogState

/**
 * Subclasses supply the strings of the tutoring tag dialog; the wording is read once per state.
 */
abstract class TutoringViewModel {
    abstract val wording: Wording

    fun createDialogState(): TutoringDialogState {
        val wording = this.wording
        return TutoringDialogState(
            wording.tagText,
            wording.subtitleText,
            ButtonState.NormalButtonState(wording.closeText),
        )
    }

    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String,
    )
}
