/*
 * Template base: build calls the subclass's getWording, then maps its three strings into a
 * DialogContent, wrapping the close text as a normal button state.
 */
package ui.wording2

import com.braredor.kmm.ui.ButtonState
import content.DialogContent

abstract class WordingProvider() {

    fun build(): DialogContent {
        val wording = getWording()
        return DialogContent(
            tagText = wording.tagText,
            subtitleText = wording.subtitleText,
            closeButton = ButtonState.NormalButtonState(wording.closeText)
        )
    }

    abstract fun getWording(): Wording

    data class Wording(val tagText: String, val subtitleText: String, val closeText : String)

}
