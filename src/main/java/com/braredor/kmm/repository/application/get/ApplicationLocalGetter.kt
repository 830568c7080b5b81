/*
 * Local side of a single application fetch. loadLocal reads params.applicationId expanded per
 * params.expand.front. queryLocal reads again, using the applicationId of the fetched
 * Application2.
 */
package com.braredor.kmm.repository.application.get

import app.dao.DaoProvider
import app.model.Application2
import app.model.applicationId
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.query.IdFullExpansionQuery
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class ApplicationLocalGetter(
    private val params: ApplicationRepositoryConfig.GetParam,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun loadLocal(): Any? {
        return IdFullExpansionQuery.loadExpanded(
            daoProvider = daoProvider,
            id = params.applicationId,
            expand = params.expand.front,
        )
    }

    /**
     * Whenever loadExpanded returns null, result.data is returned instead, so the caller still
     * gets the fetched application. A null result leads to a null id for the lookup.
     */
    override suspend fun queryLocal(result: DataGetter.FetchResult): Any? {
        val saved = result.data as Application2?
        return IdFullExpansionQuery.loadExpanded(
            daoProvider = daoProvider,
            id = saved?.applicationId,
            expand = params.expand.front,
        ) ?: result.data
    }
}
