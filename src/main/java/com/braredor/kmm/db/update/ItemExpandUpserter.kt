/*
 * Upserts a device through the device DAO after screening its expands. A null device is ignored.
 * Each nested expand of a listed type goes to ExpandGuard.checkSupported, while unlisted types
 * fall through without effect. The device is then updated as a copy when its id already exists and
 * inserted otherwise. The object adapts callers that hold a general Expand by casting it to
 * DevicesExpand.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.Device

fun DaoProvider.saveWithExpands(device: Device?, expands: DevicesExpand) {
    if (device == null) return
    deviceDao().apply {
        val currentId = device.id

        // A null nested list falls back to an empty one, so no checks run and the device is still
        // saved.
        for (expand in expands.expands?.toList() ?: emptyList()) {
            when (expand) {
                is AbuseExpand,
                is AccessExpand,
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
                is WeekDayExpand -> ExpandGuard.checkSupported(expand)
                else -> {}
            }
        }

        // This runs only after every guard check in the loop has returned.
        if (findById(currentId) != null) {
            update(device.copy())
        } else {
            insert(device)
        }
    }
}

/** The call form the device savers use: the provider, the fetched device and the request's expand. */
object ItemExpandUpserter {
    /**
     * The cast fails if the expand is null or is not a DevicesExpand, before the provider is
     * touched.
     */
    fun saveWithExpands(daoProvider: DaoProvider, item: Device?, expand: Expand?) =
        daoProvider.saveWithExpands(item, expand as DevicesExpand)
}
