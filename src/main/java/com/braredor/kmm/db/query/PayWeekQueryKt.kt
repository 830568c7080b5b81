/*
 * Loads one pay week and can page in its charges and its unpaid days. The row comes from
 * payWeekDao. A ChargeExpand or PayDayExpand then asks pageOf for a list keyed by an id field of
 * the row, capped by that expand's limit, and each entry is resolved by a nested query that
 * receives the same expand. The two lists are written back through copy, so a list the caller did
 * not expand comes back null.
 */
package com.braredor.kmm.db.query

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
import app.model.InfoList
import app.model.PayWeek

/**
 * Loads one pay week by Long id, unlike the Int ids used by the other queries here. A null id or a
 * missing row gives null. Only charges and unpaid days can be expanded; every other expand type
 * goes to ExpandGuard.checkSupported.
 */
fun DaoProvider.queryPayWeek(
    id: Long?, expands: PayWeekExpand,
): PayWeek? =
    if (id != null) {
        // The Long id goes to the DAO unchanged, while the nested keys below are turned into Int
        // before their queries.
        val foundItem = payWeekDao.findById(id)
        if (foundItem != null) {
            // Both lists stay null unless a matching expand appears, so an empty expand list sets
            // both fields to null in the copy below.
            var charges: InfoList? = null
            var unpaidDays: InfoList? = null
            // Nulls are filtered out first. A repeated ChargeExpand or PayDayExpand reruns pageOf,
            // and the later result replaces the earlier one.
            for (expand in expands.expands.filterNotNull())
                // Each key handed to a lambda is parsed with toIntOrNull: "42" becomes 42, while
                // null, "abc" or "3000000000" (beyond Int range) all become null before the nested
                // query sees them. Unpaid days are read through querySettingWithExpands with the
                // PayDayExpand.
                when (expand) {
                    is ChargeExpand ->
                        charges = pageOf(foundItem.chargesId, expand.limit) { queryCharge(it?.toIntOrNull(), expand) }
                    is PayDayExpand ->
                        unpaidDays = pageOf(foundItem.unpaidDaysId, expand.limit) { querySettingWithExpands(it?.toIntOrNull(), expand) }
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
                    is WeekDayExpand,
                    -> ExpandGuard.checkSupported(expand)
                }
            // Only charges and unpaidDays are replaced. Every other field keeps the value the DAO
            // returned.
            foundItem.copy(
                charges = charges,
                unpaidDays = unpaidDays
            )
        } else {
            null
        }
    } else {
        // A null id returns here before any DAO call.
        null
    }
