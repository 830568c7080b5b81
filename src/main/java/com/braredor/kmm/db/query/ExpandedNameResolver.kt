/*
 * Reads a discount by String key and checks the requested expands, with an explicit Discount?
 * return type. The object turns a generic Expand into the DiscountExpand this function takes, and
 * it keeps the String key as it is. A separate paged-list extension turns any id into a String and
 * hands the work to pageOf together with the caller's transform. The two paths share no state.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import dao.*
import app.expand.*
import app.model.*

fun DaoProvider.findExpanded(key: String?, expands: DiscountExpand): Discount? = if (key == null) null
else discountDao().findByKey(key)?.also {
    // This is reached only when the key is non-null and discountDao returns a row. The block
    // changes nothing, and its result is dropped. Any non-null entry except RoleExpand aborts the
    // read with IllegalStateException, and a null list skips the check.
    expands.expands?.filterNotNull()?.forEach { expand ->
        when (expand) {
            is AbuseExpand,
            is AccessExpand,
            is AddressExpand,
            is AffinityUserExpand,
            is AffinitySybebexExpand,
            is AffinityApplicationExpand,
            is ApplicationExpand,
            is ApplicationIntentExpand,
            is SybebexActionExpand,
            is SybebexExpand,
            is SybebexViewExpand,
            is BadgeExpand,
            is BadgeTrustExpand,
            is BadgeItemExpand,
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
            is PayWeekExpand,
            is PayDayExpand,
            is PaymentIntentExpand,
            is PictureExpand,
            is PlaceExpand,
            is PlanExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserExpand,
            is UserAroundExpand,
            is ReviewExpand,
            is Attribute,
            is WeekDayExpand -> checkSupported(expand)
        }
    }
}

/** The call form the discount getters read a stored discount in: the provider, the key, the request's expand. */
object ExpandedNameResolver {
    /**
     * The expand must be a DiscountExpand, because null or any other subtype fails the cast with
     * ClassCastException before any lookup is made.
     */
    fun findExpanded(daoProvider: DaoProvider, key: String?, expand: Expand?): Discount? =
        daoProvider.findExpanded(key, expand as DiscountExpand)
}

/** The discount list read: the page stored under [id], with [transform] resolving each entry id. */
fun DaoProvider.queryPagedList(
    id: Any?,
    limit: Int?,
    pagination: paging.Pagination? = null,
    transform: (String?) -> entity.Identifiable?,
): InfoList? = pageOf(id?.toString(), limit, pagination, transform)
