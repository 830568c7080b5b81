/*
 * Writes one ApplicationIntent row through applicationIntentDao, first saving the intent's
 * application and babysitter when its expands ask for them. On update, three nullable fields are
 * merged: each comes from the new value only when a matching history-count entry is in the expand
 * list, and otherwise from the stored row. All other fields on update, and every field on insert,
 * come from the new value. RecordUpserter2 is the untyped entry point and needs a non-null
 * ApplicationIntentExpand.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import history.*
import entity.*
import com.braredor.kmm.db.query.ExpandGuard
import app.model.ApplicationIntent
import app.history.count.PropertyHistoryCountClear
import app.history.count.PropertyHistoryCountCollapse
import app.history.count.PropertyHistoryCountIncrement

fun DaoProvider.upsert(applicationIntent: ApplicationIntent?, expands: ApplicationIntentExpand) {
    if (applicationIntent == null) {
        return
    }
    val dao = applicationIntentDao
    val identifier: Int = applicationIntent.id
    // ApplicationExpand and UserExpand save related entities through their own upserters inside
    // this loop, so those entities are written before this intent's row; every other listed kind
    // only goes to ExpandGuard.checkSupported.
    expands.expands.orEmpty().forEach { expand ->
        when (expand) {
            is ApplicationExpand -> upsert(applicationIntent.application, expand)

            is UserExpand -> upsertUserWithExpands(applicationIntent.babysitter, expand)


            is AbuseExpand,
            is AccessExpand,
            is AddressExpand,
            is AffinityApplicationExpand,
            is AffinitySybebexExpand,
            is AffinityUserExpand,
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
            is app.expand.Attribute,
            is ReviewExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserAroundExpand,

            is WeekDayExpand ->  ExpandGuard.checkSupported(expand)

        }
    }
    val existingOrNull: ApplicationIntent? = dao.findById(identifier)
    if (existingOrNull != null) {
        // Fields whose expand was requested come from the new value, the others stay as stored
        val categoryId: Int? = when {
            // Example: stored categoryId 4, new categoryId 7. With a PropertyHistoryCountIncrement
            // entry 7 is written, without it 4 is kept, and a new null replaces 4 only when that
            // entry is present.
            expands.expands.orEmpty().any { it is PropertyHistoryCountIncrement } -> applicationIntent
            else -> existingOrNull
        }.categoryId
        val hasViewed: Boolean? = when {
            // hasViewed pairs with PropertyHistoryCountClear in the same way, so a new false does
            // not replace a stored true unless that entry is in the list.
            expands.expands.orEmpty().any { it is PropertyHistoryCountClear } -> applicationIntent
            else -> existingOrNull
        }.hasViewed
        val hasDeclined: Boolean? = when {
            // hasDeclined follows PropertyHistoryCountCollapse by the same rule.
            expands.expands.orEmpty().any { it is PropertyHistoryCountCollapse } -> applicationIntent
            else -> existingOrNull
        }.hasDeclined
        dao.update(applicationIntent.copy(categoryId=categoryId,hasDeclined=hasDeclined,hasViewed=hasViewed))
    } else {
        dao.insert(applicationIntent)
    }
}

/** The facade form the repository savers call: `RecordUpserter2.upsert(daoProvider, item, expand)`. */
object RecordUpserter2 {
    /**
     * pathExpand must be a non-null ApplicationIntentExpand, because the cast is to a non-null
     * type and throws on null or on another type. A null intermediate still passes through to the
     * early return.
     */
    fun upsert(daoProvider: app.dao.DaoProvider, intermediate: Any?, pathExpand: app.expand.Expand?) =
        daoProvider.upsert(intermediate as app.model.ApplicationIntent?, pathExpand as app.expand.ApplicationIntentExpand)
}
