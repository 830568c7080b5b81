/*
 * Serves one ApplicationIntent from the local database by its configured id, with the front
 * expands resolved.
 */
package com.braredor.kmm.repository.applicationintent.get

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.db.query.ItemExpandQuery
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.dao.DaoProvider
import app.expand.ApplicationIntentExpand

/**
 * Fetches data from Local Data Source.
 */
internal class ApplicationIntentLocalGetter(
    private val params: ApplicationIntentRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {

    /**
     * The declared return type is Any?, and the query result is returned as it is.
     */
    override suspend fun fetch(): Any? =
        ItemExpandQuery.queryWithExpands(daoProvider, params.applicationIntentId, params.expand.front as ApplicationIntentExpand)
}
