/*
 * Looks up a cached pay day by id and returns it as stored. Subscription or User expands only go
 * through ExpandGuard.checkSupported. The object form reads the DAO directly when no expand is
 * given, skipping those checks.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.PayDayExpand
import app.expand.SubscriptionExpand
import app.expand.UserExpand
import app.model.PayDay

fun DaoProvider.querySettingWithExpands(
    id: Int?,
    expands: PayDayExpand,
): PayDay? {
    if (id == null) return null
    val cachedItem = payDayDao.find(id) ?: return null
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

/** The call form the pay day getters use: the provider, the id and the request's expand. */
object SettingExpandQuery {
    /**
     * A null id gives null on both branches, and a non-null expand that is not a PayDayExpand
     * makes the cast throw.
     */
    fun querySettingWithExpands(daoProvider: DaoProvider, id: Int?, expand: app.expand.Expand?): PayDay? =
        if (expand == null) id?.let { daoProvider.payDayDao.find(it) }
        else daoProvider.querySettingWithExpands(id, expand as PayDayExpand)
}
