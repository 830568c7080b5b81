/*
 * Reads one ApplicationIntent with its front expands from the database. load uses the configured
 * id, and fetch uses the id of the fetched result.
 */
package com.braredor.kmm.repository.applicationintent.get

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.db.query.ItemExpandQuery
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.ApplicationIntentExpand
import app.model.ApplicationIntent
import source.ControlPanelSource

internal class ApplicationIntentDbGetter(private val params: ApplicationIntentRepositoryConfig.GetParam, private val daoProvider: DaoProvider) : ControlPanelSource {

    override suspend fun load(): ApplicationIntent? =
        ItemExpandQuery.queryWithExpands(daoProvider, params.applicationIntentId, params.expand.front as ApplicationIntentExpand)


    /**
     * When the query yields null, the fetched data is returned unchanged, so the caller still gets
     * the fetched item.
     */
    override suspend fun fetch(result: DataGetter.FetchResult): ApplicationIntent? =
        ItemExpandQuery.queryWithExpands(daoProvider, (result.data as ApplicationIntent?)?.id, params.expand.front as ApplicationIntentExpand)
            ?: result.data
}
