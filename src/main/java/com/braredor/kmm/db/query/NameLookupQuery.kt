/*
 * Reads hunt config entities from huntDao, either one by name or a bounded search list.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.model.ConfigEntity

fun DaoProvider.findByName(
    name: String?,
): ConfigEntity? {
    if (name == null) return null
    return huntDao.findById(name)
}

fun DaoProvider.searchNames(
    search: String,
    limit: Int,
): List<ConfigEntity>? {
    // Reversal happens before take, so dao results [a, b, c] with limit 2 give [c, b].
    return huntDao.list(search, limit)?.reversed()?.take(limit)
}

/** The call form the hunt getters use: `NameLookupQuery.searchNames(daoProvider, search, limit)`. */
object NameLookupQuery {
    fun searchNames(daoProvider: DaoProvider, search: String, limit: Int) = daoProvider.searchNames(search, limit)
}
