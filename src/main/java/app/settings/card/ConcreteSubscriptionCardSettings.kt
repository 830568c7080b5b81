/*
 * Concrete subscription card that passes its four mappers unchanged to SubscriptionCardSettings
 * and adds no behaviour of its own; the parameter names must keep matching the base constructor's
 * named arguments.
 */
package app.settings.card

import app.banner.BannerMapper
import app.settings.SettingsStateMapper
import app.settingsstate.OptionalStateMapper
import app.settingsstate.TextStateMapper

class ConcreteSubscriptionCardSettings(
    cardSubscriptionFactory: SettingsStateMapper,
    cardPaymentBSFactory: TextStateMapper,
    cardPaymentPAFactory: OptionalStateMapper,
    cardDiscountFactory: BannerMapper,
) : SubscriptionCardSettings(
    cardSubscriptionFactory = cardSubscriptionFactory,
    cardPaymentBSFactory = cardPaymentBSFactory,
    cardPaymentPAFactory = cardPaymentPAFactory,
    cardDiscountFactory = cardDiscountFactory,
)
