/*
 * Turns a ChatContactBlockedDialog action into dialog data, with the image taken from the action
 * and every text taken from the subclass's createWording.
 */
package wording2

import com.braredor.kmm.ui.ButtonState
import ui.dialog.DialogData
import app.dialog7.DialogAction

abstract class WordingFactory {

    fun createModalContent(
        road: DialogAction.ChatContactBlockedDialog
    ) : DialogData {
        // createWording runs once for each call to createModalContent.
        val wording = createWording()
        return DialogData(
            imageUrl = road.imageUrl,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            closeButton = ButtonState.NormalButtonState(text = wording.closeText),
        )
    }

    data class Wording(
        val titleText : String,
        val subtitleText : String,
        val closeText : String,
    )

    abstract fun createWording() : Wording

}
