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
import app.model.PayDay
import com.braredor.kmm.db.query.ExpandGuard

/**
 * Stores one pay day row, inserting or updating it by its id. A null payDay returns before any DAO
 * call.
 */
fun DaoProvider.upsertPayDay(payDay: PayDay?, expands: PayDayExpand) {
  if (payDay == null) return

  val payDayDao = payDayDao
  val id = payDay.id

  val expanded = expands.expands?.toList()
  // A null expand list skips the check entirely. Every listed expand kind goes to
  // ExpandGuard.checkSupported, and none writes related rows, so only the pay day row is stored.
  expanded?.forEach { expand ->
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
      is UserAroundExpand,
      is UserExpand,
      is WeekDayExpand,
            -> {
        ExpandGuard.checkSupported(expand)
      }
    }
  }

  // The stored row is kept, not just tested for presence, because the update below reads its
  // sybebexId.
  val existing = payDayDao.findById(id)

  if (existing != null) {
    // A null incoming sybebexId falls back to the stored one, so a payload without it cannot
    // clear the link. For example, incoming null with stored 42 keeps 42, while incoming 7 writes
    // 7. Every other field comes from the incoming payDay.
    payDayDao.update(payDay.copy(sybebexId = payDay.sybebexId ?: existing.sybebexId))
  } else {
    payDayDao.insert(payDay)
  }
}

/** The call form the pay day savers use: the provider, the fetched pay day and the request's expand. */
object PayWeekRowUpsert {
    fun upsertWithExpands(daoProvider: DaoProvider, payDay: app.model.PayDay?, expand: app.expand.Expand?) =
        daoProvider.upsertPayDay(payDay, expand as app.expand.PayDayExpand)
}

/** The receiver form the pay day cache updater calls, with the request's expand as it holds it. */
fun DaoProvider.upsertWithExpands(setting: app.model.PayDay?, expands: app.expand.Expand?) =
    upsertPayDay(setting, expands as app.expand.PayDayExpand)
