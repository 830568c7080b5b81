package com.braredor.kmm.repository.pelsavex.get

import app.dao.DaoProvider
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.queryUserWithExpands
import com.braredor.kmm.repository.data.getter.DbDataGetter

class PelsavexDbFetcher(
    private val params: PelsavexRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {
    /**
     * Reads the page stored under lookupKey, the same key the remote fetcher puts on lists it
     * fetches. Related records follow the local expand config.
     */
    override suspend fun fetch() = params.run {
        PagedListQuery.pageOf(daoProvider, lookupKey, limit, buildQuery()) { id ->
            queryUserWithExpands(daoProvider, id?.toLongOrNull(), expandConfig().local)
        }
    }
}
