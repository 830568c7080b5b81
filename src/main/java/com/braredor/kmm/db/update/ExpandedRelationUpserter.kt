package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.ControlPanel

// Inserts or updates a control panel; address expands are saved through PageUpserter,
// every other expand is handed to ExpandGuard.
object ExpandedRelationUpserter {
    @JvmStatic
    fun DaoProvider.upsert(
        entity: ControlPanel?,
        expands: ControlPanelExpand
    ) {
        // A null control panel does nothing: its address is not saved and no DAO call is made.
        entity?.let { controlPanel ->
            val dao = controlPanelDao()
            val id = controlPanel.id
            // Unlike the company and credit card upserters, the expand list is read without a safe
            // call, so it is taken to be always present.
            expands.expands.toList().forEach {
                // There is no else branch, so expands of unlisted types are skipped. AddressExpand
                // is the only type here with a real handler.
                when (it) {
                    is AddressExpand -> with(PageUpserter) {
                        // The address is saved before the control panel row is written. If a later
                        // expand makes ExpandGuard.unsupported throw, the address stays saved
                        // while the panel does not.
                        save(controlPanel.address, it)
                    }
                    is AbuseExpand -> ExpandGuard.unsupported(it)
                    is AccessExpand -> ExpandGuard.unsupported(it)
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
            // The id lookup picks the path: an existing row is updated with a copy, otherwise the
            // panel is inserted.
            if (dao.findById(id) != null) {
                dao.update(controlPanel.copy())
            } else {
                dao.insert(controlPanel)
            }
        }
    }

}
