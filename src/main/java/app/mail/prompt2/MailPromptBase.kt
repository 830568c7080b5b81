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
     * Called on every build, so the wording is never cached here.
     */
    abstract fun createWording(): Wording

    /**
     * The layout is fixed: every part is visible, the button is filled rather than outline or
     * link, and the icon is always IC_UNDER_SIXTEEN. Only the text comes from the subclass.
     */
    fun buildMailPrompt(): Content {
        val wording = createWording()
        return Content(
            main = CommonInfoDataUI(
                cardTitle = Display.VISIBLE,
                cardTitleText = wording.titleText,
                cardSubtitle = Display.VISIBLE,
                cardSubtitleText = wording.subtitleText,
                cardIcon = Display.VISIBLE,
                cardIconId = Icon.IC_UNDER_SIXTEEN,
                cardButton = Display.VISIBLE,
                cardButtonText = wording.buttonText,
                card = Display.VISIBLE,
                cardButtonOutline = false,
                cardButtonLink = false
            ),
            badge = mailFactory.createBadgeInfo()
        )
    }
}
