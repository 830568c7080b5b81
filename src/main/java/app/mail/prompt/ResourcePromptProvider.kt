/*
 * Fills the mail prompt with title, subtitle and button texts read from string resources, leaving
 * layout and status data to MailPromptProvider.createPrompt.
 */
package app.mail.prompt

import android.content.Context
import app.res3.ResourceIds
import app.session.SessionInfoFactory

class ResourcePromptProvider(private val context: Context, mailFactory: SessionInfoFactory) : MailPromptProvider(mailFactory) {

    override fun wording() = PromptWording(
        title = context.getString(ResourceIds.mail_prompt_title),
        subtitle = context.getString(ResourceIds.mail_prompt_subtitle),
        buttonText = context.getString(ResourceIds.mail_prompt_button),
    )
}
