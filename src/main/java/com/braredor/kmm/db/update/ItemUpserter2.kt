/*
 * Writes one MessageChat row through messageChatDao, updating when findById finds the Int id and
 * inserting otherwise. Each expand in the list goes to ExpandGuard.checkSupported before the
 * lookup. The ItemUpserter2 object gives untyped callers the same entry point by casting the item
 * and the expand to the types the extension takes.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import entity.*
import app.model.MessageChat
import com.braredor.kmm.db.query.ExpandGuard

/**
 * Upserts a message chat keyed by its Int identifier through messageChatDao. A null chat writes nothing.
 * Expands only pass through ExpandGuard.checkSupported, so no related entity is saved.
 */
fun DaoProvider.upsert(messageChat: MessageChat?, expands: MessageChatExpand) {
    if (messageChat == null) {
        return
    }
    val dao = messageChatDao
    val identifier: Int = messageChat.id
    // A null expands list counts as empty, so no guard call is made.
    expands.expands.orEmpty().forEach { expand ->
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
            is app.expand.Attribute,
            is ReviewExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserAroundExpand,
            is UserExpand,

            is WeekDayExpand ->  ExpandGuard.checkSupported(expand)
        }
    }
    // Only whether a stored row exists matters here; its fields are not merged into the write.
    val existingOrNull: MessageChat? = dao.findById(identifier)
    if (existingOrNull != null) {
        // The update takes every field from the new chat, so the stored values are replaced as a
        // whole.
        dao.update(messageChat.copy())
    } else {
        dao.insert(messageChat)
    }
}

/** The facade form the repository savers call: `ItemUpserter2.upsert(daoProvider, item, expand)`. */
object ItemUpserter2 {
    /**
     * A null messageChat is passed through and ends in the early return, and a null expand becomes
     * a new MessageChatExpand(). A non-null item or expand of another type fails its cast with
     * ClassCastException before any DAO call.
     */
    fun upsert(daoProvider: app.dao.DaoProvider, messageChat: Any?, expand: app.expand.Expand?) =
        daoProvider.upsert(messageChat as app.model.MessageChat?, expand as app.expand.MessageChatExpand? ?: app.expand.MessageChatExpand())
}
