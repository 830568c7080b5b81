/*
 * Writes a pay week row along with the charges and unpaid days its expands ask for. Each expand in
 * the list is matched by type. ChargeExpand merges payWeek.charges through
 * upsertChargeWithExpands, PayDayExpand merges payWeek.unpaidDays through upsertPayDay, and every
 * other listed type goes to ExpandGuard.checkSupported. Nested rows are written before the week
 * row, which findById then routes to update or insert. PayWeekUpsert wraps the extension for
 * callers holding untyped values.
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
import app.model.PayWeek
import app.model.Charge
import app.model.PayDay
import com.braredor.kmm.db.query.ExpandGuard

fun DaoProvider.upsertPayWeek(
  payWeek: PayWeek?,
  expands: PayWeekExpand
) {
  // A null week returns before any expand is handled, so none of its charges or days are written
  // either.
  if (payWeek == null) return

  val payWeekDao = payWeekDao
  val id = payWeek.id

  // Expands run in list order, and a type listed twice triggers its merge twice.
  expands.expands.toList().forEach { expand ->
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
      is WeekDayExpand -> {
        // ChargeExpand and PayDayExpand are absent from this list because they have their own
        // branches below.
        ExpandGuard.checkSupported(expand)
      }

      is ChargeExpand -> {
        // Each entry is cast to Charge? and passed with the matched ChargeExpand to
        // upsertChargeWithExpands.
        mergeEntries(payWeek.charges) { entity ->
          upsertChargeWithExpands(entity as Charge?, expand)
        }
      }

      is PayDayExpand -> {
        // Each unpaid day goes through upsertPayDay, which keeps a stored sybebexId when the
        // incoming one is null.
        mergeEntries(payWeek.unpaidDays) { entity ->
          upsertPayDay(entity as PayDay?, expand)
        }
      }
    }
  }

  // This is a presence check only. The incoming week replaces a stored one in full.
  val existing = payWeekDao.findById(id) != null

  if (existing) {
    payWeekDao.update(payWeek.copy())
  } else {
    payWeekDao.insert(payWeek)
  }
}

/** The facade form the pay-week saver calls: `PayWeekUpsert.upsertPayWeek(daoProvider, payWeek, expand)`. */
object PayWeekUpsert {
  /**
   * payWeek is cast to PayWeek? and expand to PayWeekExpand. A null payWeek passes the cast and
   * ends in the early return, while a null expand or a value of another type fails the cast with
   * an exception.
   */
  fun upsertPayWeek(daoProvider: DaoProvider, payWeek: Any?, expand: app.expand.Expand?) =
    daoProvider.upsertPayWeek(payWeek as PayWeek?, expand as PayWeekExpand)
}
