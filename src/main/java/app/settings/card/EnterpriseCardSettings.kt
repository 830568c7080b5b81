/*
 * Wraps a single toggle item, built from the user's role, into the enterprise card.
 */
package app.settings.card

import com.braredor.kmm.feature.settings.Item
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf
import app.model.Role
import app.toolbar.ToolbarVisibility

abstract class EnterpriseCardSettings(
    private val cardEnterpriseFactory: ToolbarVisibility,
) {
    /**
     * A null role goes straight to toState; the card's visibility mirrors the toggle's, so a
     * hidden toggle gives a hidden card with an empty list.
     */
    fun buildSection(userRole: Role?): Item {
        val toggleItem = cardEnterpriseFactory.toState(userRole)
        return Item(
            visibilityOf(toggleItem.subItemDisplay.isVisible),
            listOf(toggleItem).filter { it.subItemDisplay.isVisible },
        )
    }
}
