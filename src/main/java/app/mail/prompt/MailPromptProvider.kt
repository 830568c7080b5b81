/*
 * Builds the mail prompt screen content. A subclass supplies the title, subtitle and button texts,
 * and createPrompt places them in a fully visible info layout with a ban icon. It then pairs that
 * layout with status data from the session factory. Refresh is switched off in the layout.
 */
package app.mail.prompt

import app.content.data.ContentData
import app.session.SessionInfoFactory
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon

abstract class MailPromptProvider(private val mailFactory: SessionInfoFactory) {

    /**
     * Called once per createPrompt call, so a subclass may read its texts afresh each time.
     */
    abstract fun wording(): PromptWording

    fun createPrompt(): ContentData {
        val texts = wording()
        val contentUI = CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = texts.title,
            titleDisplay = Display.VISIBLE,
            subtitleText = texts.subtitle,
            subtitleDisplay = Display.VISIBLE,
            imageIcon = Icon.IC_BAN,
            imageDisplay = Display.VISIBLE,
            buttonText = texts.buttonText,
            buttonDisplay = Display.VISIBLE,
            isRefreshEnabled = false,
            isRefreshing = false
        )

        return ContentData(
            contentUI = contentUI,
            screenData = mailFactory.createStatusInfo()
        )
    }

    class PromptWording(
        title: String,
        subtitle: String,
        buttonText: String
    ) {
        val title: String = title
        val subtitle: String = subtitle
        val buttonText: String = buttonText

        override fun toString() = "Wording(titleText=$title, subtitleText=$subtitle, buttonText=$buttonText)"
        /**
         * Combines the three hashes with multiplier 31, so values that equals treats as equal hash
         * alike; for example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
         */
        override fun hashCode() = title.hashCode().times(31).plus(subtitle.hashCode()).times(31).plus(buttonText.hashCode())
        override fun equals(other: Any?): Boolean {
            if (this === other)  return true
            if (other !is PromptWording) return false
            if (!title.equals(other.title)) return false
            if (!subtitle.equals(other.subtitle)) return false
            if (!buttonText.equals(other.buttonText)) return false
            return true
        }
    }
}
