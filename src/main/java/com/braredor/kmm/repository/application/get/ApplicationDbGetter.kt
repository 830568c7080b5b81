/*
 * Reads one application from the local database by params.applicationId, expanded per
 * params.expand.front. Whatever loadExpanded returns, including null, is this getter's result.
 */
package com.braredor.kmm.repository.application.get

import app.dao.DaoProvider
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.query.IdFullExpansionQuery
import com.braredor.kmm.repository.data.getter.DbDataGetter

class ApplicationDbGetter(
    private val params: ApplicationRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {

    override suspend fun fetch(): Any? {
        return IdFullExpansionQuery.loadExpanded(
            daoProvider = daoProvider,
            id = params.applicationId,
            expand = params.expand.front,
        )
    }
}
