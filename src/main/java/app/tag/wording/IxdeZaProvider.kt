/*
 * Builds a TagUiModel from wording that a subclass supplies. The tag text is used as it is, the
 * subtitle becomes the info text, and the close text labels a normal button state.
 */
package app.tag.wording

import app.tag.ui.TagUiModel
import com.braredor.kmm.ui.ButtonState

abstract class IxdeZaProvider {
    fun createUiModel(): TagUiModel {
        return with(getWording()) {
            TagUiModel(
                tagText = tagText,
                infoText = subtitleText,
                closeButtonState = ButtonState.NormalButtonState(closeText),
            )
        }
    }

    abstract fun getWording(): Wording

    data class Wording(val tagText: String,
                       val subtitleText: String,
                       val closeText: String)
}
