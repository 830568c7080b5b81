/*
 * Assembles the mail dialog's DialogData from a close icon, the title, the subtitle, a contact
 * button, label info from the SessionInfoFactory and a close button.
 */
package app.mail.dialog

import app.session.SessionInfoFactory
import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.Icon
import ui.dialog4.DialogData

abstract class MailDialogFactory(
	private val mailFactory: SessionInfoFactory
) {

	abstract val wording: Wording

	fun createDialog(): DialogData {
		// Read once, because each access may build a new Wording.
		val wording = this.wording
		return DialogData(
			Icon.IC_CLOSE,
			wording.titleText,
			wording.subtitleText,
			NormalButtonState(wording.contactText),
			mailFactory.createLabelInfo(),
			NormalButtonState(wording.closeText),
		)
	}
	
	data class Wording(
		val titleText: String,
		val subtitleText: String,
		val contactText: String,
		val closeText: String,
	)
}
