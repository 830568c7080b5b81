/*
 * Base for wording sources: buildPage asks the subclass for its Wording and puts the three texts
 * into a Dialog2 with a fixed illustration and a normal close button.
 */
package ui.wording

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration
import app.ui.dialog.Dialog2

abstract class WordingProvider {
    fun buildPage() = getWording().run {
        Dialog2(
            image = Illustration.ILLU_YOOPALA,
            titleText = titleText,
            subtitleText = subtitleText,
            closeButton = ButtonState.NormalButtonState(closeText)
        )
    }
    abstract fun getWording(): Wording

    data class Wording(val titleText: String, val subtitleText: String, val closeText: String)
}
