package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.Company

// Inserts or updates a company; every one of its expands is handed to ExpandGuard.
object ExpandedEntityUpserter {
    @JvmStatic
    fun DaoProvider.upsert(
        entity: Company?,
        expands: CompanyExpand
    ) {
        // A null company does nothing: no expand is checked and no DAO call is made.
        entity?.let { company ->
            val dao = companyDao()
            val id = company.id
            // A null expand list skips the checks, but the company is still written below. All
            // expands are handled before the write, so if ExpandGuard.unsupported throws, the
            // company is not stored.
            expands.expands?.toList()?.forEach {
                // This when is a statement with no else branch, so an expand of a type not listed
                // here is passed over with no action.
                when (it) {
      is AbuseExpand -> ExpandGuard.unsupported(it)
      is AccessExpand -> ExpandGuard.unsupported(it)
      is AddressExpand -> ExpandGuard.unsupported(it)
      is AffinityApplicationExpand -> ExpandGuard.unsupported(it)
      is AffinitySybebexExpand -> ExpandGuard.unsupported(it)
      is AffinityUserExpand -> ExpandGuard.unsupported(it)
      is ApplicationExpand -> ExpandGuard.unsupported(it)
      is ApplicationIntentExpand -> ExpandGuard.unsupported(it)
      is SybebexActionExpand -> ExpandGuard.unsupported(it)
      is SybebexExpand -> ExpandGuard.unsupported(it)
      is SybebexViewExpand -> ExpandGuard.unsupported(it)
      is BadgeExpand -> ExpandGuard.unsupported(it)
      is BadgeItemExpand -> ExpandGuard.unsupported(it)
      is BadgeTrustExpand -> ExpandGuard.unsupported(it)
      is BankAccountExpand -> ExpandGuard.unsupported(it)
      is CardExpand -> ExpandGuard.unsupported(it)
      is ChannelExpand -> ExpandGuard.unsupported(it)
      is ChargeExpand -> ExpandGuard.unsupported(it)
      is CharterExpand -> ExpandGuard.unsupported(it)
      is ChildExpand -> ExpandGuard.unsupported(it)
      is CommunityActionExpand -> ExpandGuard.unsupported(it)
      is CompanyExpand -> ExpandGuard.unsupported(it)
      is ControlPanelExpand -> ExpandGuard.unsupported(it)
      is CreditCardExpand -> ExpandGuard.unsupported(it)
      is DevicesExpand -> ExpandGuard.unsupported(it)
      is DiscountExpand -> ExpandGuard.unsupported(it)
      is EmployeeExpand -> ExpandGuard.unsupported(it)
      is FavoriteBabysitterExpand -> ExpandGuard.unsupported(it)
      is FrontSourceExpand -> ExpandGuard.unsupported(it)
      is KycExpand -> ExpandGuard.unsupported(it)
      is MessageChatExpand -> ExpandGuard.unsupported(it)
      is MessagePendingExpand -> ExpandGuard.unsupported(it)
      is PayDayExpand -> ExpandGuard.unsupported(it)
      is PayWeekExpand -> ExpandGuard.unsupported(it)
      is PaymentIntentExpand -> ExpandGuard.unsupported(it)
      is PictureExpand -> ExpandGuard.unsupported(it)
      is PlaceExpand -> ExpandGuard.unsupported(it)
      is PlanExpand -> ExpandGuard.unsupported(it)
      is Attribute -> ExpandGuard.unsupported(it)
      is ReviewExpand -> ExpandGuard.unsupported(it)
      is RoleExpand -> ExpandGuard.unsupported(it)
            is SubscriptionExpand -> ExpandGuard.unsupported(it)
            is UserAroundExpand -> ExpandGuard.unsupported(it)
      is UserExpand -> ExpandGuard.unsupported(it)
      is WeekDayExpand -> ExpandGuard.unsupported(it)
}
            }
            // The id lookup picks the path: a row that already exists is updated, otherwise the
            // company is inserted.
            if (dao.findById(id) != null) {
                dao.update(company.copy())
            } else {
                dao.insert(company)
            }
        }
    }

}
