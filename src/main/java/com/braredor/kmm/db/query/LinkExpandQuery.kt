/*
 * Looks up a cached message chat by id and returns it as stored, loading no related data.
 * Subscription or User expands only go through ExpandGuard.checkSupported. The object form
 * converts a Number id and casts a generic expand for callers.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.MessageChatExpand
import app.expand.SubscriptionExpand
import app.expand.UserExpand
import app.model.MessageChat

fun DaoProvider.queryLinkWithExpands(
    id: Int?,
    expands: MessageChatExpand,
): MessageChat? {
    if (id == null) return null
    val cachedItem = messageChatDao.find(id) ?: return null
    // A null expand list skips the checks entirely.
    expands.expands?.toList()?.forEach { expand ->
        when (expand) {
            is SubscriptionExpand, is UserExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            else -> {}
        }
    }
    return cachedItem
}

/** The facade form the repository getters call: `LinkExpandQuery.queryLinkWithExpands(daoProvider, id, expand)`. */
object LinkExpandQuery {
    /**
     * A null or non-MessageChatExpand argument makes the cast throw.
     */
    fun queryLinkWithExpands(daoProvider: app.dao.DaoProvider, id: Number?, expand: app.expand.Expand?) =
        daoProvider.queryLinkWithExpands(id?.toInt(), expand as app.expand.MessageChatExpand)
}
