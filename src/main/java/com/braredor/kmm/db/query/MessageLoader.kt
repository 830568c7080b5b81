/*
 * Fetches a ControlPanel by id and resolves only its address: an AddressExpand is passed with the
 * panel's addressId to findExpanded, and every other expand goes to ExpandGuard.checkSupported.
 * The MessageLoader object is the entry point that narrows a Number id and a general Expand before
 * calling the extension.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.Address
import app.model.ControlPanel

/**
 * Returns null for a null id or an unknown panel; otherwise it returns a copy whose address comes
 * from the expand walk.
 */
internal fun DaoProvider.loadExpanded(id: Int?, expands: ControlPanelExpand): ControlPanel? {
    if (id == null) return null
    val panel = controlPanelDao.findById(id) ?: return null
    // Stays null unless an AddressExpand is present; if several are present, the last one
    // processed wins.
    var address: Address? = null
    // Only the address expand is resolved here; every other expand goes to the guard.
    expands.expands.toList().forEach { expand ->
        when (expand) {
            is AddressExpand -> address = findExpanded(panel.addressId, expand)
            is AbuseExpand,
            is AccessExpand,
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
            is UserExpand ->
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
            is ControlPanelExpand,
            is RoleExpand,
            is CardExpand,
            is DiscountExpand,
            is SubscriptionExpand,
            is FavoriteBabysitterExpand,
            is FrontSourceExpand,
            is KycExpand ->
                ExpandGuard.checkSupported(expand)

            is EmployeeExpand,
            is UserAroundExpand,
            is PayDayExpand,
            is PayWeekExpand,
            is WeekDayExpand ->
                ExpandGuard.checkSupported(expand)
        }
    }
    // The copy sets address even when no AddressExpand was requested, so such a panel comes back
    // with address null whatever the DAO loaded.
    return panel.copy(address = address)
}

/** The facade form the repository getters call: `MessageLoader.loadExpanded(daoProvider, id, expand)`. */
object MessageLoader {
    /**
     * toInt truncates the id, for example 3.9 becomes 3. A null expand, or one that is not a
     * ControlPanelExpand, makes the cast throw instead of returning null.
     */
    fun loadExpanded(daoProvider: app.dao.DaoProvider, id: Number?, expand: app.expand.Expand?) =
        daoProvider.loadExpanded(id?.toInt(), expand as app.expand.ControlPanelExpand)
}
