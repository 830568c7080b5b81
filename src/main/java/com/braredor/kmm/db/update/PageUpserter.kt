/*
 * Upserts an Address row through addressDao, and offers the same operation through PageUpserter
 * for callers that hold untyped values. PageUpserter.save casts its arguments and delegates to the
 * DaoProvider.save extension. That extension returns early on a null address, screens each expand
 * with ExpandGuard.checkSupported, then picks update or insert from a findById lookup.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.AbuseExpand
import app.expand.AccessExpand
import app.expand.AddressExpand
import app.expand.AffinityApplicationExpand
import app.expand.AffinitySybebexExpand
import app.expand.AffinityUserExpand
import app.expand.ApplicationExpand
import app.expand.ApplicationIntentExpand
import app.expand.Attribute
import app.expand.SybebexActionExpand
import app.expand.SybebexExpand
import app.expand.SybebexViewExpand
import app.expand.BadgeExpand
import app.expand.BadgeItemExpand
import app.expand.BadgeTrustExpand
import app.expand.BankAccountExpand
import app.expand.CardExpand
import app.expand.ChannelExpand
import app.expand.ChargeExpand
import app.expand.CharterExpand
import app.expand.ChildExpand
import app.expand.CommunityActionExpand
import app.expand.CompanyExpand
import app.expand.ControlPanelExpand
import app.expand.CreditCardExpand
import app.expand.DevicesExpand
import app.expand.DiscountExpand
import app.expand.EmployeeExpand
import app.expand.FavoriteBabysitterExpand
import app.expand.FrontSourceExpand
import app.expand.KycExpand
import app.expand.MessageChatExpand
import app.expand.MessagePendingExpand
import app.expand.PayDayExpand
import app.expand.PayWeekExpand
import app.expand.PaymentIntentExpand
import app.expand.PictureExpand
import app.expand.PlaceExpand
import app.expand.PlanExpand
import app.expand.ReviewExpand
import app.expand.RoleExpand
import app.expand.SubscriptionExpand
import app.expand.UserAroundExpand
import app.expand.UserExpand
import app.expand.WeekDayExpand
import app.model.Address

/**
 * The expands parameter itself is non-null, but its expands list may be null, and only the entries
 * of that list are examined.
 */
fun DaoProvider.save(address: Address?, expands: AddressExpand) {
    if (address == null) return
    val addressDao = this.addressDao

    val id = address.id

    val requestExpand = expands.expands?.let { it.filterNotNull() }

    requestExpand?.forEach {
        // Each non-null entry of a listed expand type is passed to checkSupported, and entries of
        // other types are skipped without error.
        when (it) {
            is AddressExpand,
            is AccessExpand,
            is AffinityApplicationExpand,
            is ApplicationExpand,
            is ApplicationIntentExpand,
            is AffinitySybebexExpand,
            is AffinityUserExpand,
            is RoleExpand,
            is SybebexViewExpand,
            is BadgeTrustExpand,
            is BankAccountExpand,
            is BadgeItemExpand,
            is BadgeExpand,
            is SybebexExpand,
            is SybebexActionExpand,
            is CardExpand,
            is CharterExpand,
            is ChannelExpand,
            is CommunityActionExpand,
            is ChildExpand,
            is ChargeExpand,
            is CreditCardExpand,
            is CompanyExpand,
            is DevicesExpand,
            is ControlPanelExpand,
            is EmployeeExpand,
            is FrontSourceExpand,
            is FavoriteBabysitterExpand,
            is DiscountExpand,
            is ReviewExpand,
            is AbuseExpand,
            is MessagePendingExpand,
            is MessageChatExpand,
            is KycExpand,
            is Attribute,
            is PayDayExpand,
            is PayWeekExpand,
            is PaymentIntentExpand,
            is WeekDayExpand,
            is PlanExpand,
            is PlaceExpand,
            is PictureExpand,
            is UserAroundExpand,
            is SubscriptionExpand,
            is UserExpand -> ExpandGuard.checkSupported(it)
        }
    }

    // Example: an address whose id findById returns is updated, and one whose id returns null is
    // inserted.
    if (addressDao.findById(id) != null) {
        addressDao.update(address.copy())
    } else {
        addressDao.insert(address)
    }
}

/** The facade form the repository savers call: `PageUpserter.save(daoProvider, item, expand)`. */
object PageUpserter {
    /**
     * data must be null or an Address, and expand must be a non-null AddressExpand, or a cast
     * throws before any read. Example: a null expand fails its cast even when data is null,
     * because arguments are cast before save's own null check runs.
     */
    fun save(daoProvider: app.dao.DaoProvider, data: Any?, expand: app.expand.Expand?) =
        daoProvider.save(data as app.model.Address?, expand as app.expand.AddressExpand)
}
