/*
 * Stores users in two ways. updateById loads a user by id, passes it through a caller's transform
 * and writes the result back, and a plain-function wrapper offers the same call with the provider
 * passed first. upsertUserWithExpands routes each requested expand to the saver for that related
 * data, merging list-valued fields entry by entry, and sends unsupported types to
 * ExpandGuard.checkSupported. It then updates or inserts the user, and on update each listed link
 * field keeps its stored value unless the matching expand was requested.
 */
package com.braredor.kmm.db.update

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
import app.history.count.PropertyHistoryCountExpand
import app.model.*
import com.braredor.kmm.db.query.ExpandGuard
import com.braredor.kmm.db.update.ExpandedEntityUpserter.upsert
import com.braredor.kmm.db.update.ExpandedRelationUpserter.upsert
import com.braredor.kmm.db.update.ExpandedViewUpserter.upsert
import com.braredor.kmm.db.update.IntParentUpserter.upsertReview
import com.braredor.kmm.db.update.ParentStringUpserter.upsert

/**
 * A null id or an id with no stored user ends the call silently, and the updater only ever sees
 * the stored row.
 */
internal fun DaoProvider.updateById(
    id: Int?,
    updater: (User) -> User
) {
    // Two elvis returns cover both a null id and a missing row.
    val entity: User = userDao.find(id ?: return) ?: return
    // The updater's return value is written as is, with no merge against the stored fields.
    userDao.update(updater(entity))
}

/** The call form the address savers use: the provider first, then the user id and the updater. */
@JvmName("updateByIdOf")
internal fun updateById(daoProvider: DaoProvider, id: Int?, updater: (User) -> User) =
    daoProvider.updateById(id, updater)

/**
 * A null user returns without checking or writing anything.
 */
fun DaoProvider.upsertUserWithExpands(user: User?, expands: UserExpand) {
    if (user == null) return
    val parentId = user.id
    // Unlike the charge path there is no orEmpty here, but null entries are still filtered out.
    for (expand in expands.expands.filterNotNull()) {
        // List fields such as accesses, addresses, children, pictures and reviews go through
        // mergeEntries with a per-item saver, and single-valued fields go straight to their saver.
        when (expand) {
            is AccessExpand -> mergeEntries(user.accesses) { saveWithExpands(it as Access?, expand) }
            is AddressExpand -> mergeEntries(user.addresses) { save(it as Address?, expand) }
            is AffinityUserExpand -> upsert(user.userAffinity, expand)
            is BadgeTrustExpand -> upsert(user.badgeTrust, expand)
            is BankAccountExpand -> upsertWithExpands(user.bankAccount, expand)
            is SybebexExpand -> upsertSybebexFeed(user.sybebexFeed, expand)
            is CharterExpand -> upsertUserFeedItems(user.charter, expand)
            is ChildExpand -> mergeEntries(user.children) { upsertUserFeedList(it as Child?, expand) }
            is CommunityActionExpand -> upsertUserFeedGroup(user.communityAction, expand)
            is CompanyExpand -> upsert(user.company, expand)
            is ControlPanelExpand -> upsert(user.controlPanel, expand)
            is CreditCardExpand -> upsert(user.creditCard, expand)
            is EmployeeExpand -> saveWithExpands(user.employee, expand)
            is KycExpand -> upsert(user.kyc, expand)
            is PictureExpand -> mergeEntries(user.pictures) { upsertSybebexSession(it as Picture?, expand) }
            is ReviewExpand -> mergeEntries(user.reviews) { upsertReview(it as Review?, expand) }
            is RoleExpand -> upsertWithExpands(user.role, expand)
            is SubscriptionExpand -> upsertWithExpandsAndChildren(user.subscription, expand)
            is UserExpand -> upsertUserFeed(user.userFeed, expand)
            is AbuseExpand,
            is AffinityApplicationExpand,
            is AffinitySybebexExpand,
            is ApplicationExpand,
            is ApplicationIntentExpand,
            is SybebexActionExpand,
            is SybebexViewExpand,
            is BadgeExpand,
            is BadgeItemExpand,
            is CardExpand,
            is ChannelExpand,
            is ChargeExpand,
            is DevicesExpand,
            is DiscountExpand,
            is FavoriteBabysitterExpand,
            is FrontSourceExpand,
            is MessageChatExpand,
            is MessagePendingExpand,
            is PayDayExpand,
            is PayWeekExpand,
            is PaymentIntentExpand,
            is PlaceExpand,
            is PlanExpand,
            is UserAroundExpand,
            is WeekDayExpand,
            is Attribute -> {
                // Every expand type that is not stored from a user ends here in the guard.
                ExpandGuard.checkSupported(expand)
            }
        }
    }
    // The lookup runs after all related saves and decides between a merged update and a plain
    // insert.
    val entity = userDao.find(parentId)
    if (entity != null) {
        // These are the same non-null expands as the loop's, and each any call below scans them
        // for one type.
        val expandsByNameKey = expands.expands.filterNotNull()
        // For example, with only KycExpand requested, an incoming kycId of 7 and incoming
        // companyId of null against a stored companyId of 3 give a merged kycId of 7 and a
        // companyId of 3. historyCount follows the same rule keyed on PropertyHistoryCountExpand,
        // which the loop above does not route, and fields not named here come from the incoming
        // user.
        val mergedUser = user.copy(
            bankAccountId = if (expandsByNameKey.any { it is BankAccountExpand }) user.bankAccountId else entity.bankAccountId,
            subscriptionId = if (expandsByNameKey.any { it is SubscriptionExpand }) user.subscriptionId else entity.subscriptionId,
            sybebexFeedId = if (expandsByNameKey.any { it is SybebexExpand }) user.sybebexFeedId else entity.sybebexFeedId,
            creditCardId = if (expandsByNameKey.any { it is CreditCardExpand }) user.creditCardId else entity.creditCardId,
            charterId = if (expandsByNameKey.any { it is CharterExpand }) user.charterId else entity.charterId,
            communityActionId = if (expandsByNameKey.any { it is CommunityActionExpand }) user.communityActionId else entity.communityActionId,
            companyId = if (expandsByNameKey.any { it is CompanyExpand }) user.companyId else entity.companyId,
            controlPanelId = if (expandsByNameKey.any { it is ControlPanelExpand }) user.controlPanelId else entity.controlPanelId,
            userAffinityId = if (expandsByNameKey.any { it is AffinityUserExpand }) user.userAffinityId else entity.userAffinityId,
            employeeId = if (expandsByNameKey.any { it is EmployeeExpand }) user.employeeId else entity.employeeId,
            historyCount = if (expandsByNameKey.any { it is PropertyHistoryCountExpand }) user.historyCount else entity.historyCount,
            roleId = if (expandsByNameKey.any { it is RoleExpand }) user.roleId else entity.roleId,
            kycId = if (expandsByNameKey.any { it is KycExpand }) user.kycId else entity.kycId
        )
        // The merged copy is written, so links that were not requested keep their stored values.
        userDao.update(mergedUser)
    } else {
        // A new user is inserted with every field as given, including any null links.
        userDao.insert(user)
    }
}
