/*
 * Wraps the single logout item in a section that is visible only when that item is visible;
 * otherwise the section holds an empty list of sub items.
 */
package app.settings.card

import app.title.CardLogoutFactory
import com.braredor.kmm.feature.settings.Item
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf

abstract class CardLogoutSectionsBase(private val cardLogoutFactory: CardLogoutFactory) {
    fun buildLogoutSettings(): Item {
        val cardLogOut = cardLogoutFactory.create()
        return Item(
            itemDisplay = cardLogOut.subItemDisplay.isVisible.visibilityOf(),
            subItems = listOf(cardLogOut).filter { it.subItemDisplay.isVisible }
        )
    }
}
