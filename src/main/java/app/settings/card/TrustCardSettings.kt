/*
 * Concrete single-item card; forwards its BadgeSettingsBuilder to SingleCardSettings unchanged.
 */
package app.settings.card

import badge.BadgeSettingsBuilder

class TrustCardSettings(
    cardTrustFactory: BadgeSettingsBuilder,
) : SingleCardSettings(
    cardTrustFactory = cardTrustFactory,
)
