/*
 * Reads one page of users from the local database for the path, limit and pagination held in
 * params.
 */
package com.braredor.kmm.repository.pelsavex.get

import app.dao.DaoProvider
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

class PelsavexDbFetcher(
    private val params: PelsavexRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {
    override suspend fun fetch() = params.run {
        // An id that is null or doesn't parse as a Long reaches queryUser as null. Each user is
        // loaded with the front expand config.
        daoProvider.pageOf(path, limit, pagination) { id ->
            daoProvider.queryUser(id?.toLongOrNull(), expand.front)
        }
    }
}
