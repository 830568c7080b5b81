/*
 * Fetches one CreditCard by id from creditCardDao and passes each requested expand to
 * ExpandGuard.checkSupported without changing the record. The ProfileLoader object adds a shortcut
 * for a null expand.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.CreditCard

/**
 * The CreditCardExpand parameter type picks this overload; a null id or a missing row returns null
 * before any expand is looked at.
 */
internal fun DaoProvider.loadExpanded(id: Int?, expands: CreditCardExpand): CreditCard? {
    if (id == null) return null
    val creditCard = creditCardDao.findById(id) ?: return null
    // A null expands list skips the walk; all three branch groups make the same guard call.
    expands.expands?.toList()?.forEach { expand ->
        when (expand) {
            is AbuseExpand,
            is AccessExpand,
            is AddressExpand,
            is AffinityApplicationExpand,
            is AffinitySybebexExpand,
            is AffinityUserExpand,
            is ApplicationExpand,
            is ApplicationIntentExpand,
            is SybebexActionExpand,
            is SybebexExpand,
            is SybebexViewExpand,
            is CharterExpand,
            is ChargeExpand,
            is ChannelExpand,
            is ChildExpand,
            is CommunityActionExpand,
            is CompanyExpand,
            is UserExpand,
            is UserAroundExpand,
            is WeekDayExpand ->
                ExpandGuard.checkSupported(expand)

            is Attribute,
            is BadgeExpand,
            is MessagePendingExpand,
            is CreditCardExpand,
            is MessageChatExpand,
            is PaymentIntentExpand,
            is BadgeTrustExpand,
            is DevicesExpand,
            is PictureExpand,
            is BadgeItemExpand,
            is PlaceExpand,
            is BankAccountExpand,
            is PlanExpand,
            is ReviewExpand,
            is RoleExpand,
            is CardExpand,
            is DiscountExpand,
            is SubscriptionExpand,
            is FavoriteBabysitterExpand,
            is FrontSourceExpand,
            is KycExpand ->
                ExpandGuard.checkSupported(expand)

            is PayDayExpand,
            is PayWeekExpand,
            is EmployeeExpand,
            is ControlPanelExpand ->
                ExpandGuard.checkSupported(expand)
        }
    }
    // The card is returned exactly as the DAO gave it.
    return creditCard
}

/** The facade form the repository getters call: `ProfileLoader.loadExpanded(daoProvider, id, expand)`. */
object ProfileLoader {
    /**
     * Both paths return the same DAO record, because the extension returns it unchanged. A null
     * expand therefore only skips the guard checks, and a null id gives null on either path. A
     * non-null expand of another type makes the cast throw, and toInt truncates a fractional id,
     * for example 2.7 to 2.
     */
    fun loadExpanded(daoProvider: app.dao.DaoProvider, id: Number?, expand: app.expand.Expand?) =
        if (expand == null) id?.toInt()?.let { daoProvider.creditCardDao.findById(it) }
        else daoProvider.loadExpanded(id?.toInt(), expand as app.expand.CreditCardExpand)
}
