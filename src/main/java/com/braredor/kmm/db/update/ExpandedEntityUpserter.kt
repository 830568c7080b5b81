/*
 * Writes a company through the company DAO taken from the DaoProvider receiver, after walking the
 * requested expands. Control runs one way: a null company stops the call, then the expands are
 * matched in list order, then a lookup by id chooses between update and insert.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.Company

// Inserts or updates a company; every one of its expands is handed to ExpandGuard.
object ExpandedEntityUpserter {
    /**
     * Lets Java call the extension as a static method of the object, with the DaoProvider receiver
     * passed as the first argument.
     */
    @JvmStatic
    fun DaoProvider.upsert(
        entity: Company?,
        expands: CompanyExpand
    ) {
        // A null company ends the call at once, so no expand is matched and nothing is written.
        entity?.let { company ->
            val dao = companyDao()
            // The id is read once here, and that value later decides between update and insert.
            val id = company.id
            // The safe calls let a null expand collection through: the matching is skipped, but
            // the company is still written, just as with an empty collection.
            expands.expands?.toList()?.forEach {
                // The first matching branch wins, and each branch passes the element on unchanged.
                // An element whose type is not listed does nothing. If any call throws, the write
                // below is never reached.
                when (it) {
      is AbuseExpand -> ExpandGuard.checkSupported(it)
      is AccessExpand -> ExpandGuard.checkSupported(it)
      is AddressExpand -> ExpandGuard.checkSupported(it)
      is AffinityApplicationExpand -> ExpandGuard.checkSupported(it)
      is AffinitySybebexExpand -> ExpandGuard.checkSupported(it)
      is AffinityUserExpand -> ExpandGuard.checkSupported(it)
      is ApplicationExpand -> ExpandGuard.checkSupported(it)
      is ApplicationIntentExpand -> ExpandGuard.checkSupported(it)
      is SybebexActionExpand -> ExpandGuard.checkSupported(it)
      is SybebexExpand -> ExpandGuard.checkSupported(it)
      is SybebexViewExpand -> ExpandGuard.checkSupported(it)
      is BadgeExpand -> ExpandGuard.checkSupported(it)
      is BadgeItemExpand -> ExpandGuard.checkSupported(it)
      is BadgeTrustExpand -> ExpandGuard.checkSupported(it)
      is BankAccountExpand -> ExpandGuard.checkSupported(it)
      is CardExpand -> ExpandGuard.checkSupported(it)
      is ChannelExpand -> ExpandGuard.checkSupported(it)
      is ChargeExpand -> ExpandGuard.checkSupported(it)
      is CharterExpand -> ExpandGuard.checkSupported(it)
      is ChildExpand -> ExpandGuard.checkSupported(it)
      is CommunityActionExpand -> ExpandGuard.checkSupported(it)
      is CompanyExpand -> ExpandGuard.checkSupported(it)
      is ControlPanelExpand -> ExpandGuard.checkSupported(it)
      is CreditCardExpand -> ExpandGuard.checkSupported(it)
      is DevicesExpand -> ExpandGuard.checkSupported(it)
      is DiscountExpand -> ExpandGuard.checkSupported(it)
      is EmployeeExpand -> ExpandGuard.checkSupported(it)
      is FavoriteBabysitterExpand -> ExpandGuard.checkSupported(it)
      is FrontSourceExpand -> ExpandGuard.checkSupported(it)
      is KycExpand -> ExpandGuard.checkSupported(it)
      is MessageChatExpand -> ExpandGuard.checkSupported(it)
      is MessagePendingExpand -> ExpandGuard.checkSupported(it)
      is PayDayExpand -> ExpandGuard.checkSupported(it)
      is PayWeekExpand -> ExpandGuard.checkSupported(it)
      is PaymentIntentExpand -> ExpandGuard.checkSupported(it)
      is PictureExpand -> ExpandGuard.checkSupported(it)
      is PlaceExpand -> ExpandGuard.checkSupported(it)
      is PlanExpand -> ExpandGuard.checkSupported(it)
      is Attribute -> ExpandGuard.checkSupported(it)
      is ReviewExpand -> ExpandGuard.checkSupported(it)
      is RoleExpand -> ExpandGuard.checkSupported(it)
            is SubscriptionExpand -> ExpandGuard.checkSupported(it)
            is UserAroundExpand -> ExpandGuard.checkSupported(it)
      is UserExpand -> ExpandGuard.checkSupported(it)
      is WeekDayExpand -> ExpandGuard.checkSupported(it)
}
            }
            // An existing row is detected only by findById returning non-null. For example, an id
            // that is already stored goes to update, while a new id goes to insert.
            if (dao.findById(id) != null) {
                dao.update(company.copy())
            } else {
                dao.insert(company)
            }
        }
    }

}
