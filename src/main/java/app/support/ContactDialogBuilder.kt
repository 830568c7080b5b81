package app.support

import app.dialog.Dialog2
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
     * Wording comes from the subclass; the mailTo header is rebuilt on every call rather than
     * cached.
     */
    fun toDialogState(): Dialog2 {
        val wording = getWording()
        return Dialog2(
            headerIcon = Icon.IC_LOCK_VALIDATE,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            primaryButton = ButtonState.NormalButtonState(wording.contactText),
            mailTo = mailFactory.createHeaderInfo(),
            closeButton = ButtonState.NormalButtonState(wording.closeText)
        )
    }

    /**
     * Subclasses supply the strings, keeping this builder free of Android types.
     */
    abstract fun getWording(): Wording
}
