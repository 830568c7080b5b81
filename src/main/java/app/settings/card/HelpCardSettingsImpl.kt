/*
 * Concrete help card that hands its FAQ builder, URL header and contact factory to
 * HelpCardSettings with no added logic.
 */
package app.settings.card

import app.help.UrlHeader
import app.settings.item.SettingsItemBuilder
import settings.support.SettingsItemFactory

class HelpCardSettingsImpl(
    cardFAQFactory: SettingsItemBuilder,
    cardCGUFactory: UrlHeader,
    cardContactFactory: SettingsItemFactory,
) : HelpCardSettings(
    cardFAQFactory = cardFAQFactory,
    cardCGUFactory = cardCGUFactory,
    cardContactFactory = cardContactFactory
)
