/*
 * Serves the booked home babysittings page straight from the local database, keyed by the
 * request's path with pageSize and pagination, and loads each entry by numeric id using the front
 * expansion.
 */
package com.braredor.kmm.repository.home.get.sitter

import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.dao.DaoProvider
import app.expand.SybebexExpand

/**
 * Data getter to query home babysittings from database.
 */
class HomeBsLocalGetter(
    private val params: HomeRepositoryConfig.GetHomeBSBookedParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {

    override suspend fun fetch(): Any? {
        // A string id that is not a number reaches querySybebex as null.
        return daoProvider.pageOf(
            params.path,
            params.pageSize,
            params.pagination
        ) { id ->
            daoProvider.querySybebex(
                id = id?.toIntOrNull(),
                expands = params.expand.front as SybebexExpand
            )
        }
    }
}
