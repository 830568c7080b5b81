/*
 * Loads a history page from the local database: pageOf takes the request's path, limit and
 * pagination, and calls this lambda with a cursor to run querySybebex.
 */
package com.braredor.kmm.repository.history.get.paged

import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.dao.DaoProvider

class DbHistoryFetcherG(
    private val params: HistoryConfigs.GetHistoryPASuccessParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {

    override suspend fun fetch() = daoProvider.pageOf(params.path, params.limit, params.pagination) {
        // Parsing example: "7" yields 7, "next" yields null.
        daoProvider.querySybebex(it?.toIntOrNull(), params.expand.front)
    }
}
