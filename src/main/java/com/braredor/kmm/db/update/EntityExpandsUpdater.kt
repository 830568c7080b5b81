/*
 * Checks each expand requested for a UserAround with checkSupported, then writes the row itself.
 * Nothing here writes a nested entity: every recognised expand type only goes to the guard. The
 * write is an upsert keyed on the person's last and first name rather than on an id. A stored
 * match is updated and a miss is inserted. A null entity returns before any expand is checked, so
 * its expands are never guarded.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard.checkSupported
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
import app.model.UserAround

/**
 * Unlike upsertChannel, no branch here follows a relation to write it. Every element reaching the
 * when goes to checkSupported. An element matching none of the listed types falls through without
 * effect, because the when is a statement with no else.
 */
fun DaoProvider.applyEntityExpands(userAround: UserAround?, expands: UserAroundExpand) {
    // This return comes before the guard loop, so unsupported expands attached to a null entity
    // raise nothing.
    if (userAround == null) return
    // The DAO is read once and used for both the lookup and the write below.
    val writer = userAroundDao
    // If expands is null the loop is skipped and the row is still written below.
    expands.expands?.filterNotNull()?.forEach { expand ->
        when (expand) {
            is ChannelExpand -> checkSupported(expand)
            is UserAroundExpand -> checkSupported(expand)
            is AbuseExpand -> checkSupported(expand)
            is AccessExpand -> checkSupported(expand)
            is AddressExpand -> checkSupported(expand)
            is AffinityApplicationExpand -> checkSupported(expand)
            is AffinitySybebexExpand -> checkSupported(expand)
            is AffinityUserExpand -> checkSupported(expand)
            is ApplicationExpand -> checkSupported(expand)
            is ApplicationIntentExpand -> checkSupported(expand)
            is SybebexActionExpand -> checkSupported(expand)
            is SybebexExpand -> checkSupported(expand)
            is SybebexViewExpand -> checkSupported(expand)
            is Attribute -> checkSupported(expand)
            is BadgeExpand -> checkSupported(expand)
            is BadgeItemExpand -> checkSupported(expand)
            is BadgeTrustExpand -> checkSupported(expand)
            is BankAccountExpand -> checkSupported(expand)
            is CardExpand -> checkSupported(expand)
            is ChargeExpand -> checkSupported(expand)
            is CharterExpand -> checkSupported(expand)
            is ChildExpand -> checkSupported(expand)
            is CommunityActionExpand -> checkSupported(expand)
            is CompanyExpand -> checkSupported(expand)
            is ControlPanelExpand -> checkSupported(expand)
            is CreditCardExpand -> checkSupported(expand)
            is DevicesExpand -> checkSupported(expand)
            is DiscountExpand -> checkSupported(expand)
            is EmployeeExpand -> checkSupported(expand)
            is FavoriteBabysitterExpand -> checkSupported(expand)
            is FrontSourceExpand -> checkSupported(expand)
            is KycExpand -> checkSupported(expand)
            is MessageChatExpand -> checkSupported(expand)
            is MessagePendingExpand -> checkSupported(expand)
            is PayDayExpand -> checkSupported(expand)
            is PayWeekExpand -> checkSupported(expand)
            is PaymentIntentExpand -> checkSupported(expand)
            is PictureExpand -> checkSupported(expand)
            is PlaceExpand -> checkSupported(expand)
            is PlanExpand -> checkSupported(expand)
            is ReviewExpand -> checkSupported(expand)
            is RoleExpand -> checkSupported(expand)
            is SubscriptionExpand -> checkSupported(expand)
            is UserExpand -> checkSupported(expand)
            is WeekDayExpand -> checkSupported(expand)
        }
    }
    // The found record is not merged into what is written; only whether find returns non-null
    // decides the path. also returns that non-null record, so the elvis branch cannot fire after
    // an update. Example: a row exists for lastName "A" and firstName "B", so updateRecord runs
    // and insertRecord is skipped. If find returns null, insertRecord runs instead. Two people who
    // share both names resolve to the same row.
    writer.find(
        last_name = userAround.lastName,
        first_name = userAround.firstName
    )?.also { writer.updateRecord(userAround.copy()) } ?: writer.insertRecord(userAround)
}
