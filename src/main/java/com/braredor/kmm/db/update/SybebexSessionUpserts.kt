/*
 * Saves a fetched picture. Each distinct expand in its request is checked against checkSupported,
 * because every listed expand kind leads to that call and none saves a nested object. Only after
 * those checks is the picture row updated or inserted by id. The object gives the provider-first
 * call form the picture savers use.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import app.dao.DaoProvider
import app.expand.*
import app.model.Picture

fun DaoProvider.upsertSybebexSession(picture: Picture?, expands: PictureExpand) {
    // A null picture returns before any check or store access.
    if (picture == null) return

    val dao = pictureDao
    val id = picture.id
    // A null expand list skips all checks through the safe calls; distinct() keeps a repeated
    // expand from being checked twice.
    expands.expands?.distinct()?.forEach { expand ->
        when (expand) {
            is AbuseExpand, is AccessExpand, is AddressExpand,
            is AffinityApplicationExpand, is AffinitySybebexExpand, is AffinityUserExpand,
            is ApplicationExpand, is ApplicationIntentExpand, is SybebexActionExpand,
            is SybebexExpand, is SybebexViewExpand, is BadgeExpand, is BadgeItemExpand,
            is BadgeTrustExpand, is BankAccountExpand, is CardExpand, is ChannelExpand, is ChargeExpand,
            is CharterExpand, is ChildExpand, is CommunityActionExpand, is CompanyExpand,
            is ControlPanelExpand, is CreditCardExpand, is DevicesExpand, is DiscountExpand,
            is EmployeeExpand, is FavoriteBabysitterExpand, is FrontSourceExpand, is KycExpand,
            is MessageChatExpand, is MessagePendingExpand, is PayDayExpand, is PayWeekExpand,
            is PaymentIntentExpand, is PictureExpand, is PlaceExpand, is PlanExpand, is ReviewExpand,
            is RoleExpand, is SubscriptionExpand, is UserAroundExpand, is UserExpand, is WeekDayExpand ->
                checkSupported(expand)
        }
    }
    // The row write runs only after every expand check has finished.
    if (dao.findById(id) != null) {
        dao.update(picture.copy())
    } else {
        dao.insert(picture)
    }
}

/** The call form the picture savers write a fetched picture in: the provider, the entry, the request's expand. */
object SybebexSessionUpserts {
    /**
     * A null picture passes the nullable cast, but the expand cast is non-nullable, so a null or
     * non-picture expand throws.
     */
    fun upsertSybebexSession(daoProvider: DaoProvider, picture: Any?, expand: Expand?) =
        daoProvider.upsertSybebexSession(picture as Picture?, expand as PictureExpand)
}
