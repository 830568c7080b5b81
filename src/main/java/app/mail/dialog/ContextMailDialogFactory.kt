/*
 * Fills the mail dialog wording from Android string resources through the application context,
 * while MailDialogFactory assembles the dialog.
 */
package app.mail.dialog

import android.content.Context
import app.res3.ResourceIds
import app.session.SessionInfoFactory

class ContextMailDialogFactory(
	private val appContext: Context,
	mailFactory: SessionInfoFactory
) : MailDialogFactory(mailFactory) {
	/**
	 * A fresh Wording is built on every read.
	 */
	override val wording: Wording
		get() = Wording(
			titleText = appContext.getString(ResourceIds.mailDialogTitle),
			subtitleText = appContext.getString(ResourceIds.mailDialogSubtitle),
			contactText = appContext.getString(ResourceIds.mailDialogContact),
			closeText = appContext.getString(ResourceIds.mailDialogClose),
		)
}
