/*
 * Saves a fetched card together with the related records its request expanded. For each non-null
 * expand, the loop either writes a nested record or hands the expand to
 * ExpandGuard.checkSupported. The nested records are the card's user, or its userArounds merged
 * entry by entry. Only after that loop is the card row itself inserted or updated, so nested rows
 * are written first. upsertWithExpandsAndCards is an untyped entry point that casts both arguments
 * and calls upsertCard.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.Card
import app.model.UserAround

/**
 * A null card returns before any write, so neither nested records nor the card row are touched.
 */
fun DaoProvider.upsertCard(card: Card?, expands: CardExpand) {
    if (card == null) return

    val cards = cardDao
    val id = card.id

    // Null entries in the expand list are skipped, and only user and userAround expands lead to
    // nested writes here.
    expands.expands.filterNotNull().forEach { expand ->
        when (expand) {
            is UserExpand -> upsertUserWithExpands(card.user, expand)

            is UserAroundExpand ->
                mergeEntries(card.userArounds) { userAround ->
                    applyEntityExpands(userAround as UserAround?, expand)
                }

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
            is WeekDayExpand -> ExpandGuard.checkSupported(expand)
        }
    }

    // A lookup on the card id picks the write: no stored row means insert, otherwise the incoming
    // card replaces the stored one through update.
    if (cards.find(id) == null) {
        cards.insert(card)
    } else {
        cards.update(card.copy())
    }
}

/** Receiver form the card list saver calls with a merged entry and the request's expand. */
fun DaoProvider.upsertWithExpandsAndCards(card: Any?, expands: app.expand.Expand?) =
    upsertCard(card as Card?, expands as CardExpand)
