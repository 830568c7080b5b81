/*
 * Assembles the subscription card from four items: the subscription item, two payment items and a
 * discount banner. Each item is derived from the user role, and the subscription item also uses
 * the subscription and the employee passed in as family.
 */
package app.settings.card

import app.banner.BannerMapper
import com.braredor.kmm.feature.settings.Item
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf
import app.model.Employee
import app.model.Role
import app.model.Subscription
import app.settings.SettingsStateMapper
import app.settingsstate.OptionalStateMapper
import app.settingsstate.TextStateMapper

abstract class SubscriptionCardSettings(
    private val cardSubscriptionFactory: SettingsStateMapper,
    private val cardPaymentBSFactory: TextStateMapper,
    private val cardPaymentPAFactory: OptionalStateMapper,
    private val cardDiscountFactory: BannerMapper,
) {

    fun buildSection(family: Employee?, subscription: Subscription?, userRole: Role?): Item {

        val bsItem = cardPaymentBSFactory.mapState(userRole)
        val paItem = cardPaymentPAFactory.mapState(userRole)
        val discountItem = cardDiscountFactory.toBannerState(userRole)
        // toItem2 takes role, subscription, then family, an order that differs from this method's
        // own parameter order.
        val subscriptionItem = cardSubscriptionFactory.toItem2(userRole, subscription, family)

        // The card shows when any item shows; the list order is subscription, BS payment, PA
        // payment, then discount, with hidden items removed.
        return Item(
            visibilityOf(
                subscriptionItem.subItemDisplay.isVisible || bsItem.subItemDisplay.isVisible
                        || paItem.subItemDisplay.isVisible || discountItem.subItemDisplay.isVisible
            ),
            listOf<SettingsItem>(subscriptionItem, bsItem, paItem, discountItem).filter { it.subItemDisplay.isVisible }
        )
    }
}
