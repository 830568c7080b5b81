/*
 * Builds a HolidayDialogModel from wording that each subclass supplies through getWording. The tag
 * and subtitle texts are copied across, and the close text becomes the label of a
 * NormalButtonState. createDialog calls getWording once per dialog, so a subclass may return fresh
 * values each time.
 */
package app.wording3

import holidaydialog.HolidayDialogModel as Dialog
import com.braredor.kmm.ui.ButtonState

abstract class DialogFactory {

    abstract fun getWording(): Wording

    fun createDialog() : Dialog {
        val wording = getWording()
        return Dialog(
            tagText = wording.getTagText(),
            subtitleText = wording.getSubtitleText(),
            closeButton = ButtonState.NormalButtonState(
                text = wording.getCloseText()
            )
        )
    }

    data class Wording(
        private val tagText: String,
        private val subtitleText: String,
        private val closeText: String,
    ) {

        fun getCloseText(): String {
            return closeText
        }

        fun getSubtitleText(): String {
            return subtitleText
        }

        fun getTagText(): String {
            return tagText
        }
    }
}
