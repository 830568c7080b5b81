/*
 * Builds the help card from three items that take no input: a FAQ item, a header from UrlHeader
 * and a contact item.
 */
package app.settings.card

import com.braredor.kmm.feature.settings.Item
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf
import app.help.UrlHeader
import app.settings.item.SettingsItemBuilder
import settings.support.SettingsItemFactory

abstract class HelpCardSettings(
    private val cardFAQFactory: SettingsItemBuilder,
    private val cardCGUFactory: UrlHeader,
    private val cardContactFactory: SettingsItemFactory,
) {

    fun buildSection(): Item {
        val faqItem = cardFAQFactory.buildItem()
        val headerItem = cardCGUFactory.createHeader()
        val contactItem = cardContactFactory.buildItem()
        // The card is visible if any of the three items is; the list puts the header first, then
        // FAQ, then contact, which differs from the build order, and hidden items are dropped.
        return Item(
            visibilityOf(
                headerItem.subItemDisplay.isVisible || faqItem.subItemDisplay.isVisible
                        || contactItem.subItemDisplay.isVisible
            ),
            listOf(headerItem, faqItem, contactItem).filter { it.subItemDisplay.isVisible }
        )
    }
}
