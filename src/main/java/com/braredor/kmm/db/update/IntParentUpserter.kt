package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import app.history.count.PropertyHistoryCountReset
import app.model.*
import com.braredor.kmm.db.query.ExpandGuard

/**
 * Writes one Review by id. Its role, user and children are written first when their expands are
 * requested.
 */
public object IntParentUpserter {
    @JvmStatic
    public fun DaoProvider.upsertReview(review: Review?, expands: ReviewExpand) {
        if (review == null) {
            return
        }
        val dao = reviewDao
        val key = review.id
        // Role, user and children are written inside this loop, so they are stored before the
        // review row.
        expands.expands.filterNotNull().forEach { expand ->
            when (expand) {
                is AbuseExpand,
                is AccessExpand,
                is Attribute,
                is PaymentIntentExpand,
                is AddressExpand,
                is PayDayExpand,
                is SubscriptionExpand,
                is CardExpand,
                is DevicesExpand,
                is SybebexActionExpand,
                is PayWeekExpand,
                is BadgeExpand,
                is BadgeItemExpand,
                is BadgeTrustExpand,
                is PictureExpand,
                is UserAroundExpand,
                is WeekDayExpand,
                is FavoriteBabysitterExpand,
                is EmployeeExpand,
                is ApplicationExpand,
                is CommunityActionExpand,
                is CompanyExpand,
                is MessagePendingExpand,
                is DiscountExpand,
                is BankAccountExpand,
                is ControlPanelExpand,
                is ChargeExpand,
                is SybebexViewExpand,
                is ChannelExpand,
                is CharterExpand,
                is ApplicationIntentExpand,
                is SybebexExpand,
                is CreditCardExpand,
                is PlaceExpand,
                is PlanExpand,
                is MessageChatExpand,
                is ReviewExpand,
                is AffinityUserExpand,
                is FrontSourceExpand,
                -> ExpandGuard.checkSupported(expand)
                is RoleExpand -> {
                    // The RoleExpand instance itself is passed on as the nested request for the
                    // role.
                    upsertWithExpands(review.role, expand)
                }
                is UserExpand -> {
                    upsertUserWithExpands(review.user, expand)
                }
                is ChildExpand -> {
                    // ChildExpand is the only type routed to a list write. It, RoleExpand and
                    // UserExpand are absent from the checked list above.
                    mergeEntries(review.children) {
                        upsertUserFeedList(it as Child?, expand)
                    }
                }
                else -> {}
            }
        }
        // Unlike the other upserters, the stored row is read for a field value, not only for
        // existence.
        val existing = dao.findById(key)
        if (existing != null) {
            // The stored sybebexAt is kept unless its PropertyHistoryCountReset expand was requested
            dao.update(review.copy(sybebexAt = if (expands.expands.orEmpty().any { it is PropertyHistoryCountReset }) {
                // With expands holding only a RoleExpand, the stored sybebexAt is written
                // back. Adding a PropertyHistoryCountReset makes the incoming value win. A null list
                // counts as no override, and the check reads the raw list rather than filterNotNull output.
                review
            } else {
                existing
            }.sybebexAt))
        } else {
            // A new review keeps its own sybebexAt whatever the expands hold.
            dao.insert(review)
        }
    }

    /** The call form the review saver uses: `IntParentUpserter.upsert(dao, data, expand)`. */
    @JvmName("upsertOf")
    public fun upsert(dao: DaoProvider, data: Any?, expand: ReviewExpand): Unit = dao.upsertReview(data as Review?, expand)
}
