/*
 * Saves a fetched bank account. None of its expands trigger nested writes; each non-null entry
 * only goes through ExpandGuard.checkSupported. The account row is then inserted when its id is
 * not yet stored, or updated when it is.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.BankAccount

fun DaoProvider.upsertWithExpands(bankAccount: BankAccount?, expands: BankAccountExpand) {
    // A null account leaves the database untouched and skips the expand check.
    if (bankAccount == null) return

    val bankAccounts = bankAccountDao
    // Rows are keyed by id, and the existence check below looks them up by this value.
    val accountId = bankAccount.id

    // The safe calls let a null expand list pass with no checks at all, while null entries within
    // a list are filtered out before the when.
    expands.expands?.filterNotNull()?.forEach { expand ->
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
            is WeekDayExpand,
            is UserExpand,
            is UserAroundExpand -> ExpandGuard.checkSupported(expand)
        }
    }

    // An update writes a copy of the incoming account over the stored row without per-field
    // merging, unlike the subscription path.
    if (bankAccounts.find(accountId) == null) {
        bankAccounts.insert(bankAccount)
    } else {
        bankAccounts.update(bankAccount.copy())
    }
}
