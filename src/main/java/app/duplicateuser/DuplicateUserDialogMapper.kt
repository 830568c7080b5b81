/*
 * Builds the duplicate-user dialog with a fixed icon. Its title, subtitle and close text come from
 * a subclass's getWording, so only the wording differs per platform.
 */
package app.duplicateuser

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import ui.dialog2.DialogData

abstract class DuplicateUserDialogMapper {

    abstract fun getWording(): Wording

    fun createDialog(): DialogData {
        val wording = getWording()
        return DialogData(
            icon = Icon.IC_DUPLICATE_USER,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            closeButton = ButtonState.NormalButtonState(wording.closeText),
        )
    }

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val closeText: String,
    )

}
