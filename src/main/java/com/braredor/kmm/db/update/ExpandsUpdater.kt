/*
 * Writes a fetched Channel together with the related entities its expand asks for, in two steps.
 * First, the expand elements are walked in order: the application, application intent, sybebex,
 * message, babysitter and parent expands each write that related entity, and every other type goes
 * to checkSupported. Only then is the channel row updated by id or inserted. On update, two stored
 * fields survive unless a matching expand is present. ExpandsUpdater and ChannelUpdater take an
 * untyped item and expand, cast them, and funnel into upsertChannel.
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
import app.model.Channel
import app.model.MessageChat
import app.history.count.PropertyHistoryCountRefresh

/**
 * Related entities are written before the channel row. A guard that throws partway through the
 * loop therefore leaves earlier nested writes in place and the channel unwritten.
 */
fun DaoProvider.upsertChannel(channel: Channel?, expands: ChannelExpand?) {
    // With a null channel nothing is written and no expand is checked.
    if (channel == null) return
    val dao = channelDao
    // The id is captured before the loop and later used as the only key for finding the stored
    // row.
    val otherChannelId = channel.id
    // A null expand or a null list yields an empty list, so only the channel row is written. Null
    // elements are dropped before the when.
    expands?.expands.orEmpty().filterNotNull().forEach { expand ->
        when (expand) {
            is ChannelExpand -> checkSupported(expand)

            is AbuseExpand -> checkSupported(expand)
            is AccessExpand -> checkSupported(expand)
            is AddressExpand -> checkSupported(expand)
            is AffinityApplicationExpand -> checkSupported(expand)
            is AffinitySybebexExpand -> checkSupported(expand)
            is AffinityUserExpand -> checkSupported(expand)
            is ApplicationExpand -> {
                // The channel's application is handed over as-is, even when it is null; the upsert
                // overload is picked by the static type of application.
                val application =
                    channel.application
                upsert(application, expand)
            }

            is ApplicationIntentExpand -> {
                // The intent is written here, but the channel's own applicationIntentId is only
                // overwritten on update when this same expand type is present in the list.
                upsert(channel.applicationIntent, expand)
            }

            is SybebexActionExpand -> checkSupported(expand)
            is SybebexExpand -> {
                val sybebex =
                    channel.sybebex
                // The sybebex goes through upsertSybebex, not the generic upsert overloads.
                upsertSybebex(sybebex, expand)
            }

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
            is MessageChatExpand -> {
                // mergeEntries gets each message entry through the lambda, which casts it to
                // MessageChat?; a null entry passes the cast, while an entry of another type makes
                // the cast throw.
                mergeEntries(channel.messages) { entity -> upsert(entity as MessageChat?, expand) }
            }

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
            is UserExpand -> {
                // Only the Babysitter and Parent relations map to a user held on the channel, so
                // only those two write a user with its nested expands.
                when (expand.nameValue) {
                    UserExpand.RelationType.Babysitter -> {
                        upsertUserWithExpands(channel.babysitter, expand)
                    }

                    UserExpand.RelationType.Parent -> {
                        upsertUserWithExpands(channel.parent, expand)
                    }

                    // The remaining relation types have no counterpart on a channel and only go
                    // through the guard.
                    UserExpand.RelationType.LastBabysitterViewers,
                    UserExpand.RelationType.AddressBookFriends,
                    UserExpand.RelationType.BabysitterForApplication,
                    UserExpand.RelationType.CommonFriends,
                    UserExpand.RelationType.EnterpriseFriends,
                    UserExpand.RelationType.FacebookFriends,
                    UserExpand.RelationType.FavoriteBabysitters,
                    UserExpand.RelationType.FavoriteParents,
                    UserExpand.RelationType.Friends,
                    UserExpand.RelationType.Godchildren,
                    UserExpand.RelationType.Godparents,
                    UserExpand.RelationType.PendingGodchildren,
                    UserExpand.RelationType.PendingGodparents,
                    UserExpand.RelationType.SuggestedGodchildren,
                    UserExpand.RelationType.User -> checkSupported(expand)
                }
            }

            is UserAroundExpand -> checkSupported(expand)
            is WeekDayExpand -> checkSupported(expand)
        }
    }
    // Example: the stored row has nbUnreadMessages 5 and the incoming channel has 0. With no
    // PropertyHistoryCountRefresh in the list, 5 is kept. With one present, 0 is written.
    // applicationIntentId follows the same rule with ApplicationIntentExpand.
    val currentValue = dao.findById(otherChannelId)
    if (currentValue != null) {
        // Stored values are kept unless the matching expand was requested
        dao.update(
            channel.copy(
                nbUnreadMessages = if (expands?.expands.orEmpty().any { expand ->
                        expand is PropertyHistoryCountRefresh
                    }) channel.nbUnreadMessages
                else currentValue.nbUnreadMessages,
                applicationIntentId = if (expands?.expands.orEmpty().any { expand ->
                        expand is ApplicationIntentExpand
                    }) channel.applicationIntentId
                else currentValue.applicationIntentId,
            )
        )
    } else {
        // A new channel is stored exactly as received. Its unread count and intent id are kept
        // whatever the expand list holds.
        dao.insert(
            channel
        )
    }
}

/** The call form the channel savers write a fetched channel in: the provider, the item, the request's expand. */
object ExpandsUpdater {
    /**
     * A non-null item that is not a Channel, or an expand that is not a ChannelExpand, makes the
     * cast throw. A null item reaches upsertChannel and returns there without writing.
     */
    fun applyExpands(daoProvider: DaoProvider, item: Any?, expand: app.expand.Expand?) =
        daoProvider.upsertChannel(item as Channel?, expand as ChannelExpand?)
}

/** The same write, under the name the chat list saver calls it by. */
object ChannelUpdater {
    /**
     * Adds no logic: the same casts and the same write happen as in applyExpands.
     */
    fun update(daoProvider: DaoProvider, item: Any?, expand: app.expand.Expand?) =
        ExpandsUpdater.applyExpands(daoProvider, item, expand)
}
