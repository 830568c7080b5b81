/*
 * Supplies the mail prompt's title, subtitle and button texts by reading string resources through
 * the given context each time the base class asks for wording.
 */
package app.mail.prompt2

import android.content.Context
import app.session.SessionInfoFactory
import app.res3.ResourceIds

class MailPromptContextWording(
    private val appContext: Context,
    mailFactory: SessionInfoFactory
) : MailPromptBase(mailFactory) {
    override fun createWording(): Wording {
        return Wording(
            titleText = appContext.getString(ResourceIds.mailPromptTitle),
            subtitleText = appContext.getString(ResourceIds.mailPromptSubtitle),
            buttonText = appContext.getString(ResourceIds.mailPromptButton)
        )
    }
}
