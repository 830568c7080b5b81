/*
 * Concrete theme card that forwards the dark-mode builder, the rating row builder and the share
 * builder to ThemeCardSettings, which builds the card itself.
 */
package app.settings.card

import app.settings.darkmode.DarkModeItemBuilder
import role.ShareItemBuilder
import app.ui.text.SettingsRowBuilder

class ThemeCardSettingsImpl(
    cardThemeFactory: DarkModeItemBuilder,
    cardRateFactory: SettingsRowBuilder,
    cardShareFactory: ShareItemBuilder,
) : ThemeCardSettings(
    cardThemeFactory = cardThemeFactory,
    cardRateFactory = cardRateFactory,
    cardShareFactory = cardShareFactory,
)
