/*
 * Reads one page of sybebex history from the local database for the path, limit and pagination
 * held in params.
 */
package com.braredor.kmm.repository.history.get.bs

import app.dao.DaoProvider
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DbDataGetter

class SybebexHistoryDbFetcher(
    private val params: HistoryConfigs.GetHistoryBSParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {
    override suspend fun fetch() = params.run {
        // An id that is null or doesn't parse as a Long reaches querySybebex as null. The query
        // uses the front expand config.
        daoProvider.pageOf(path, limit, pagination) { id ->
            querySybebex(daoProvider, id?.toLongOrNull(), expand.front)
        }
    }
}
