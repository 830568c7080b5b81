/*
 * Builds a RecurrentDialogState with a title, a subtitle and one button, taking the text that a
 * subclass returns from getWording.
 */
package app.ui.roadtag

import app.dialog.state.RecurrentDialogState
import com.braredor.kmm.ui.ButtonState

abstract class RoadTagDialogFactory{
    abstract fun getWording(): Wording

    /**
     * getWording is called on each build, so a new state reflects the current text.
     */
    fun buildDialog(): RecurrentDialogState{
        val wording = getWording()
        return RecurrentDialogState(
            titleText = wording.tagText,
            subtitleText = wording.subtitleText,
            buttonState = ButtonState.NormalButtonState(text = wording.closeText)
        )
    }

    /**
     * Holds the three strings; closeText labels the only button.
     */
    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String,
    )
}
