/*
 * Writes a control panel through its DAO after walking the requested expands. An address expand
 * stores the panel's address through save, and each other listed type goes to the guard call. The
 * DAO comes from the DaoProvider receiver. The expand loop runs before the panel row is looked up
 * and written, so any saved address comes before the panel write.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.ControlPanel

// Inserts or updates a control panel; address expands are saved through PageUpserter,
// every other expand is handed to ExpandGuard.
object ExpandedRelationUpserter {
    /**
     * As with the other upserters, this is a static call for Java with the receiver passed first.
     */
    @JvmStatic
    fun DaoProvider.upsert(
        entity: ControlPanel?,
        expands: ControlPanelExpand
    ) {
        // A null control panel makes the call a no-op, and that includes any address expand in the
        // list.
        entity?.let { controlPanel ->
            val dao = controlPanelDao()
            val id = controlPanel.id
            // Here the expand collection is read without a safe call, so its type is non-null. An
            // empty collection goes straight to the write.
            expands.expands.toList().forEach {
                // Branch order matters here. AddressExpand is matched first, so it never reaches
                // the guard, unlike in the company and credit card upserters. Types that are not
                // listed are ignored.
                when (it) {
                    is AddressExpand -> {
                        // Passes the panel's current address together with the expand. For
                        // example, expands [AddressExpand, UserExpand] first save the address,
                        // then send UserExpand to the guard, then write the panel.
                        save(controlPanel.address, it)
                    }
                    is AbuseExpand -> ExpandGuard.checkSupported(it)
                    is AccessExpand -> ExpandGuard.checkSupported(it)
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
            // Presence by id picks the path: a found row is updated, and otherwise the panel is
            // inserted. The address has already been handled above, whichever path runs.
            if (dao.findById(id) != null) {
                dao.update(controlPanel.copy())
            } else {
                dao.insert(controlPanel)
            }
        }
    }

}
