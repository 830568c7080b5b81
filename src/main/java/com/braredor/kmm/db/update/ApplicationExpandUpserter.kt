/*
 * Upserts an account through the abuse DAO after screening the requested expands. A null account
 * returns at once. Each nested expand of a listed type is passed to ExpandGuard.checkSupported and
 * is not stored, and any unlisted type falls through untouched. The record is then updated as a
 * copy if its id is found, and inserted otherwise. The object takes a general Expand and casts it
 * to AbuseExpand, so it fails when the expand is null or of another type.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.Account

fun DaoProvider.saveWithExpands(account: Account?, expands: AbuseExpand) {
    if (account == null) return
    abuseDao().apply {
        val currentId = account.id

        // A null nested list runs no checks, and the account is still saved.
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

        // Existence is looked up by id on every call, so saving the same account twice inserts it
        // once and then updates it.
        if (findById(currentId) != null) {
            update(account.copy())
        } else {
            insert(account)
        }
    }
}

/** The call form the report saver uses: the provider, the fetched account and the request's expand. */
object ApplicationExpandUpserter {
    fun saveWithExpands(daoProvider: DaoProvider, item: Account?, expand: Expand?) =
        daoProvider.saveWithExpands(item, expand as AbuseExpand)
}
