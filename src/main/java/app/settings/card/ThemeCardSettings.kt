/*
 * Builds the theme card from a dark-mode item, a rating row and a share item.
 */
package app.settings.card

import com.braredor.kmm.feature.settings.Item
import com.braredor.kmm.ui.DarkMode
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf
import app.settings.darkmode.DarkModeItemBuilder
import role.ShareItemBuilder
import app.ui.text.SettingsRowBuilder

abstract class ThemeCardSettings(
    private val cardThemeFactory: DarkModeItemBuilder,
    private val cardRateFactory: SettingsRowBuilder,
    private val cardShareFactory: ShareItemBuilder,
) {

    fun buildSection(availability: Int?, isAppEvaluated: Boolean?, isDarkMode: DarkMode): Item {
        val darkModeItem = cardThemeFactory.createItem(isDarkMode)
        // The rating row depends on availability and the isAppEvaluated flag; either may be null
        // and is passed on as is.
        val rateItem = cardRateFactory.createRow(availability, isAppEvaluated)
        val shareItem = cardShareFactory.buildItem()

        // The card is visible if any of the three items is; the visible items keep the order dark
        // mode, rating, share.
        return Item(
            visibilityOf(
                darkModeItem.subItemDisplay.isVisible || rateItem.subItemDisplay.isVisible
                        || shareItem.subItemDisplay.isVisible
            ),
            listOf(darkModeItem, rateItem, shareItem).filter { it.subItemDisplay.isVisible }
        )
    }
}
