/*
 * Reads one page of pay weeks from the database, keyed by params.path with the request's limit,
 * building each entry's query with the front expand.
 */
package com.braredor.kmm.repository.payweek.get

import app.dao.DaoProvider
import app.expand.PayWeekExpand
import app.model.InfoList
import app.model.PayWeek
import com.braredor.kmm.data.config.DefaultExpandHolder.GetSybebexParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryPayWeek
import com.braredor.kmm.repository.data.getter.DbDataGetter

class PayWeekLocalGetter(
    private val params: GetSybebexParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {
    override suspend fun fetch(): InfoList? {
        // Ids that don't parse as integers reach queryPayWeek as null.
        return daoProvider.pageOf(params.path, params.limit, params.request, { id -> queryPayWeek(daoProvider, id?.toIntOrNull(), params.value.front as PayWeekExpand) })
    }
}
