/*
 * Builds the profile card from an edit item and a show item, both derived from the same
 * availability value, and keeps only the items that are visible.
 */
package app.settings.card

import com.braredor.kmm.feature.settings.Item
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf
import profile.ProfileEditFactory
import profile.ProfileShowFactory

abstract class CardProfileSettings(
    private val cardProfileEditFactory: ProfileEditFactory,
    private val cardProfileShowFactory: ProfileShowFactory,
) {

    fun buildSection(availability: Int?): Item {
        val profileEditItem = cardProfileEditFactory.buildSection(availability)
        val profileShowItem = cardProfileShowFactory.buildSection(availability)

        // The show item comes first in the list even though the edit item is built first; when
        // both are hidden, the card is hidden and its list is empty.
        return Item(
            visibilityOf(
                profileEditItem.subItemDisplay.isVisible || profileShowItem.subItemDisplay.isVisible
            ),
            listOf<SettingsItem>(profileShowItem, profileEditItem).filter { it.subItemDisplay.isVisible }
        )
    }
}
