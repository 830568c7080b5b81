/*
 * Looks up a cached pending message by its string key and returns it as stored. Subscription or
 * User expands only go through ExpandGuard.checkSupported, and a null expand list skips that
 * check.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.MessagePendingExpand
import app.expand.SubscriptionExpand
import app.expand.UserExpand
import app.model.MessagePending

fun DaoProvider.queryByNameWithExpands(
    pendingId: String?,
    expands: MessagePendingExpand,
): MessagePending? {
    if (pendingId == null) return null
    val cachedItem = messagePendingDao.find(pendingId) ?: return null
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
