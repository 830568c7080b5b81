/*
 * Turns subclass-supplied wording into the close-card dialog state and puts the close text on a
 * normal-style button. DialogState is imported under the alias CloseCardData.
 */
package app.ui.closecard

import wording.DialogState as CloseCardData
import com.braredor.kmm.ui.ButtonState

abstract class WordingCardFactory {

    fun createCardData(): CloseCardData {
        return getWording()
            .run {
                CloseCardData(
                    titleText = titleText,
                    subtitleText = subtitleText,
                    closeButtonState = ButtonState.NormalButtonState(closeText)
                )
            }
    }

    abstract fun getWording(): Wording

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val closeText: String
    )
}
