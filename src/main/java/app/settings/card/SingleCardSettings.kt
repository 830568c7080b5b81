/*
 * Turns the one badge item from BadgeSettingsBuilder into a card for the given role and badge.
 */
package app.settings.card

import badge.BadgeSettingsBuilder
import com.braredor.kmm.feature.settings.Item
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf
import app.model.BadgeTrust
import app.model.Role

abstract class SingleCardSettings(
    private val cardTrustFactory: BadgeSettingsBuilder,
) {
    fun buildSection(userRole: Role?, badge: BadgeTrust?): Item {
        val item = cardTrustFactory.build(userRole, badge)

        // Both nullable inputs go straight to build; the card is shown only when the item is,
        // otherwise it is hidden with an empty list.
        return Item(
            visibilityOf(item.subItemDisplay.isVisible),
            listOf(item).filter { it.subItemDisplay.isVisible }
        )
    }
}
