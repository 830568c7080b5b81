/*
 * Saves a fetched sybebex day together with the sybebex entries in its babysittings list.
 * mergeEntries receives that list and the page information, and each entry it hands back is
 * upserted with the day's expand. After that, the day row is updated or inserted by id.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.SybebexDay
import app.model.Sybebex
import pagination.Pagination

fun DaoProvider.upsertSybebexDay(sybebexDay: SybebexDay?, expands: SybebexExpand, pagination: Pagination?) {
    if (sybebexDay == null) return

    val dao = sybebexDayDao
    val id = sybebexDay.id
    // The nested entries are written before the day row, each with the same expand the day was
    // requested with.
    mergeEntries(sybebexDay.babysittings, pagination) { entity ->
        upsertSybebex(entity as Sybebex?, expands)
    }
    if (dao.findById(id) != null) {
        dao.update(sybebexDay.copy())
    } else {
        dao.insert(sybebexDay)
    }
}

/** The facade form the day savers call: `SybebexDayUpserts.upsertSybebexDay(daoProvider, day, expand, pagination)`. */
object SybebexDayUpserts {
    /**
     * The expand cast is non-nullable, so a null or non-sybebex expand throws here instead of
     * reaching the upsert.
     */
    fun upsertSybebexDay(daoProvider: DaoProvider, sybebexDay: Any?, expand: app.expand.Expand?, pagination: Pagination?) =
        daoProvider.upsertSybebexDay(sybebexDay as SybebexDay?, expand as SybebexExpand, pagination)
}
