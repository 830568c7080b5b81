/*
 * Looks up a cached Sybebex action by id and returns it as stored. Subscription or User expands
 * only go through ExpandGuard.checkSupported, and a null expand list skips it.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.SybebexActionExpand
import app.expand.SubscriptionExpand
import app.expand.UserExpand
import app.model.SybebexAction

fun DaoProvider.queryPageWithExpands(
    id: Int?,
    expands: SybebexActionExpand,
): SybebexAction? {
    if (id == null) return null
    val cachedItem = sybebexActionDao.find(id) ?: return null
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
