/*
 * Builds the archived dialog state. createAlert first asks the subclass for its Wording, then maps
 * the tag and subtitle texts and wraps the close text as a normal button.
 */
package app.tag

import archiveddialog.ArchivedDialogState
import com.braredor.kmm.ui.ButtonState

abstract class TagAlertFactory {

    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String,
    )
    fun createAlert(): ArchivedDialogState {
        val wording = createWording()
        return ArchivedDialogState(
            tagText = wording.tagText,
            contentText = wording.subtitleText,
            closeState = ButtonState.NormalButtonState(wording.closeText),
        )
    }

    abstract fun createWording(): Wording
}
