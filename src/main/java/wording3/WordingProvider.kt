/*
 * Builds a RecurrentDialogState from wording that subclasses supply, turning the close text into a
 * normal button.
 */
package wording3

import com.braredor.kmm.ui.ButtonState
import recurrentdialog.RecurrentDialogState

abstract class WordingProvider {
    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String,
    )

    abstract fun getWording(): Wording

    /**
     * getWording is called once for each dialog built, so each dialog reflects the texts the
     * subclass returns at that time.
     */
    fun createDialog(): RecurrentDialogState {
        val wording = getWording()
        return RecurrentDialogState(
            tagText = wording.tagText,
            subtitleText = wording.subtitleText,
            closeButton = ButtonState.NormalButtonState(wording.closeText)
        )
    }
}
