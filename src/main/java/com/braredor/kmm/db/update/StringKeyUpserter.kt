/*
 * Saves one Place through placeDao, inserting it when findById returns null for its id and
 * updating it otherwise. The untyped form casts the entry to Place? and the expand to PlaceExpand
 * before delegating. A null entry just returns, while a null expand or one of another type fails
 * the cast. Each non-null requested expand of a listed type goes to ExpandGuard.checkSupported,
 * and unlisted types are ignored.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import app.model.*
import com.braredor.kmm.db.query.ExpandGuard

public object StringKeyUpserter {
    /** The call form the place savers use: the provider, the fetched entry, the request's expand. */
    @JvmStatic
    public fun upsert(daoProvider: DaoProvider, place: Any?, expand: Expand?) {
        // Kotlin resolves this call to the extension below because the casts give Place? and
        // PlaceExpand, not Any? and Expand?.
        daoProvider.upsert(place as Place?, expand as PlaceExpand)
    }

    @JvmStatic
    public fun DaoProvider.upsert(place: Place?, expands: PlaceExpand) {
        if (place == null) {
            return
        }
        val dao = placeDao
        val key = place.id
        // A null expand list skips the guard loop but not the write.
        expands.expands?.filterNotNull()?.forEach { expand ->
            when (expand) {
                is AbuseExpand,
                is AccessExpand,
                is Attribute,
                is PaymentIntentExpand,
                is AddressExpand,
                is PayDayExpand,
                is SubscriptionExpand,
                is CardExpand,
                is DevicesExpand,
                is SybebexActionExpand,
                is PayWeekExpand,
                is BadgeExpand,
                is BadgeItemExpand,
                is BadgeTrustExpand,
                is PictureExpand,
                is UserAroundExpand,
                is WeekDayExpand,
                is FavoriteBabysitterExpand,
                is EmployeeExpand,
                is ChildExpand,
                is ApplicationExpand,
                is CommunityActionExpand,
                is CompanyExpand,
                is MessagePendingExpand,
                is DiscountExpand,
                is BankAccountExpand,
                is ControlPanelExpand,
                is ChargeExpand,
                is SybebexViewExpand,
                is ChannelExpand,
                is CharterExpand,
                is ApplicationIntentExpand,
                is SybebexExpand,
                is CreditCardExpand,
                is PlaceExpand,
                is PlanExpand,
                is MessageChatExpand,
                is ReviewExpand,
                is RoleExpand,
                is AffinityUserExpand,
                is FrontSourceExpand,
                is UserExpand,
                -> ExpandGuard.checkSupported(expand)
                else -> {}
            }
        }
        if (dao.findById(key) != null) {
            // Unlike the other upserters, this one updates the stored place with the given
            // instance, not a copy() of it.
            dao.update(place)
        } else {
            dao.insert(place)
        }
    }
}
