package app.wording5

import punctualdialog.PunctualDialogState
import com.braredor.kmm.ui.ButtonState

abstract class WordingProvider {

    /**
     * Reads the wording once and wraps only the close text as a labeled button.
     */
    fun createState(): PunctualDialogState {
        val wording = getWording()
        return PunctualDialogState(
            wording.tagText,
            wording.subtitleText,
            ButtonState.NormalButtonState(wording.closeText),
        )
    }

    abstract fun getWording(): Wording

    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String,
    )
}
