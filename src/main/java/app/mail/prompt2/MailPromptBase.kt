/*
 * Builds the content for a mail prompt. A subclass supplies only the title, subtitle and button
 * texts, and this base fixes everything else: every part is visible, the icon is always the same,
 * refresh is switched off, and the road comes from the session factory.
 */
package app.mail.prompt2

import app.content2.Content
import app.session.SessionInfoFactory
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon

abstract class MailPromptBase(private val mailFactory: SessionInfoFactory) {

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val buttonText: String
    )

    /**
     * Called once for each buildMailPrompt call, so an implementation may return fresh texts every
     * time.
     */
    abstract fun createWording(): Wording

    fun buildMailPrompt(): Content {
        val wording = createWording()
        return Content(
            infoDataUI = CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.titleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.subtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = Icon.IC_UNDER_SIXTEEN,
                imageDisplay = Display.VISIBLE,
                buttonText = wording.buttonText,
                buttonDisplay = Display.VISIBLE,
                isRefreshEnabled = false,
                isRefreshing = false
            ),
            road = mailFactory.createBadgeInfo()
        )
    }
}
