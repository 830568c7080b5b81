/*
 * Holds the DaoProvider.save overload for AffinitySybebex, which follows the same
 * screen-then-write upsert as the other savers in this package, here against affinitySybebexDao.
 * Screening runs to completion before any DAO call. On the DAO only findById is called, then
 * either update or insert, and expands is never used to load related rows.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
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
import app.model.AffinitySybebex

/**
 * Saves an affinity sybebex row, doing nothing when it is null. Every element of
 * expands.expands is passed to ExpandGuard.check before the row is written. The row is then
 * updated when its id is already stored, otherwise inserted.
 */
fun DaoProvider.save(
    affinitySybebex: AffinitySybebex?,
    expands: AffinitySybebexExpand,
) {
    // Returning here also skips expand screening, so the expand list of a null row goes unchecked.
    if (affinitySybebex == null) return
    val affinitySybebexDao = this.affinitySybebexDao

    val id = affinitySybebex.id

    // When expands.expands is null the safe call leaves requestExpand null and the forEach below
    // does nothing; otherwise null entries are removed first.
    val requestExpand = expands.expands?.let { it.filterNotNull() }

    requestExpand?.forEach {
        // Every listed type shares one branch, and types outside the list fall through silently,
        // so a new expand type is only checked once it is added here.
        when (it) {
            is AddressExpand,
            is AccessExpand,
            is AffinityApplicationExpand,
            is ApplicationExpand,
            is ApplicationIntentExpand,
            is AffinitySybebexExpand,
            is AffinityUserExpand,
            is RoleExpand,
            is SybebexViewExpand,
            is BadgeTrustExpand,
            is BankAccountExpand,
            is BadgeItemExpand,
            is BadgeExpand,
            is SybebexExpand,
            is SybebexActionExpand,
            is CardExpand,
            is CharterExpand,
            is ChannelExpand,
            is CommunityActionExpand,
            is ChildExpand,
            is ChargeExpand,
            is CreditCardExpand,
            is CompanyExpand,
            is DevicesExpand,
            is ControlPanelExpand,
            is EmployeeExpand,
            is FrontSourceExpand,
            is FavoriteBabysitterExpand,
            is DiscountExpand,
            is ReviewExpand,
            is AbuseExpand,
            is MessagePendingExpand,
            is MessageChatExpand,
            is KycExpand,
            is Attribute,
            is PayDayExpand,
            is PayWeekExpand,
            is PaymentIntentExpand,
            is WeekDayExpand,
            is PlanExpand,
            is PlaceExpand,
            is PictureExpand,
            is UserAroundExpand,
            is SubscriptionExpand,
            is UserExpand -> ExpandGuard.checkSupported(it)
        }
    }

    // The lookup and the write are separate DAO calls, and the row's id is the only key consulted.
    if (affinitySybebexDao.findById(id) != null) {
        // The stored row is replaced by a copy that carries every field of the argument, including
        // the id used for the lookup.
        affinitySybebexDao.update(affinitySybebex.copy())
    } else {
        affinitySybebexDao.insert(affinitySybebex)
    }
}
