/*
 * Builds the contact dialog state. The subclass supplies the texts through getWording, and
 * mailFactory supplies the contact route from createHeaderInfo. Each toDialogState call fetches
 * fresh wording and fresh header info.
 */
package app.support

import app.dialog.Dialog as Dialog2
import app.session.SessionInfoFactory
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

abstract class ContactDialogBuilder(
    private val mailFactory: SessionInfoFactory
) {

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val contactText: String,
        val closeText: String
    )

    /**
     * Both buttons are normal buttons labelled with the wording texts.
     */
    fun toDialogState(): Dialog2 {
        val wording = getWording()
        return Dialog2(
            icon = Icon.IC_LOCK_VALIDATE,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            contactButton = ButtonState.NormalButtonState(wording.contactText),
            contactRoad = mailFactory.createHeaderInfo(),
            closeButton = ButtonState.NormalButtonState(wording.closeText)
        )
    }

    abstract fun getWording(): Wording
}
