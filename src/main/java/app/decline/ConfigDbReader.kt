/*
 * Reads the declined application from the local database, expanding its related records to the
 * depth set by the front expansion setting of the decline parameters.
 */
package app.decline

import app.dao.DaoProvider
import app.model.Application2
import app.model.applicationId
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.query.IdFullExpansionQuery.loadExpanded
import com.braredor.kmm.repository.data.getter.DataGetter

class ConfigDbReader(
    private val params: ApplicationRepositoryConfig.ActionDeclineParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun loadFromDb(): Application2? {
        return loadExpanded(
            daoProvider,
            params.applicationId,
            params.expand.front
        )
    }

    override suspend fun loadCachedAfterFetch(panelUpdate: DataGetter.FetchResult): Application2? {
        // The id comes from the fetched data, not from the parameters, so null data gives a null
        // id.
        val cachedId = (panelUpdate.data as Application2?)?.applicationId
        // If the database lookup yields null, the fetched data itself is returned unchanged.
        return loadExpanded(
            daoProvider,
            cachedId,
            params.expand.front
        ) ?: panelUpdate.data
    }
}
