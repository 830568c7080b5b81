/*
 * Upserts a discount through the discount DAO after each listed nested expand passes
 * ExpandGuard.checkSupported. The device is updated as a copy if its id exists, and inserted
 * otherwise. Two looser entry points cast their arguments down to this one: the overload compiled
 * for the JVM as saveDiscountEntry and the object's method. Each fails if the item is not a
 * Discount or the expand is not a DiscountExpand. saveList casts its argument to an InfoList and
 * passes it to mergeEntries with a null second argument and the given save callback.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import model.Discount

/**
 * The looser overloads resolve to this function because their casts give exactly these parameter
 * types, so they do not call themselves.
 */
fun DaoProvider.saveWithExpands(discount: Discount?, expands: DiscountExpand) {
    if (discount == null) return
    discountDao().apply {
        val currentId = discount.id

        // Listed types are only checked, and unlisted types do nothing.
        for (expand in expands.expands?.toList() ?: emptyList()) {
            when (expand) {
                is AbuseExpand,
                is AccessExpand,
                is ApplicationExpand,
                is ApplicationIntentExpand,
                is SybebexActionExpand,
                is SybebexExpand,
                is SybebexViewExpand,
                is BadgeExpand,
                is BadgeItemExpand,
                is BadgeTrustExpand,
                is BankAccountExpand,
                is CardExpand,
                is ChannelExpand,
                is ChargeExpand,
                is CharterExpand,
                is ChildExpand,
                is CommunityActionExpand,
                is CompanyExpand,
                is ControlPanelExpand,
                is CreditCardExpand,
                is DevicesExpand,
                is DiscountExpand,
                is EmployeeExpand,
                is FavoriteBabysitterExpand,
                is FrontSourceExpand,
                is KycExpand,
                is MessageChatExpand,
                is MessagePendingExpand,
                is PayDayExpand,
                is PayWeekExpand,
                is PaymentIntentExpand,
                is PictureExpand,
                is PlaceExpand,
                is PlanExpand,
                is Attribute,
                is ReviewExpand,
                is RoleExpand,
                is SubscriptionExpand,
                is UserAroundExpand,
                is UserExpand,
                is WeekDayExpand -> ExpandGuard.checkSupported(expand)
                else -> {}
            }
        }

        // A null discount has already returned, so this lookup always has an id to use.
        if (findById(currentId) != null) {
            update(discount.copy())
        } else {
            insert(discount)
        }
    }
}

/** Receiver form with the fetched item and the request's expand as the discount savers hold them. */
@JvmName("saveDiscountEntry")
fun DaoProvider.saveWithExpands(discount: Any?, expands: Expand): Unit =
    saveWithExpands(discount as Discount?, expands as DiscountExpand)

/** Saves a fetched discount list as a whole (ids and header) and each discount through [save]. */
fun DaoProvider.saveList(list: Any?, save: (common.Identifiable) -> Unit) = mergeEntries(list as app.model.InfoList?, null, save)

/** The call form the discount savers write a discount in: the provider, the item, the request's expand. */
object StringIdExpandUpserter {
    // A null item passes the cast and then returns early in the typed function. A null expand
    // fails at the cast.
    fun saveWithExpands(daoProvider: DaoProvider, item: Any?, expand: Expand?) =
        daoProvider.saveWithExpands(item as Discount?, expand as DiscountExpand)
}
