/*
 * Reads a PayDay with the request's front expands from the database, either by the requested
 * payDayId or by the id of freshly fetched data.
 */
package app.repository.cache

import app.dao.DaoProvider
import app.expand.PayDayExpand
import app.model.PayDay
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.PayDayRepositoryConfig.PutTimeParams
import com.braredor.kmm.db.query.querySettingWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter.FetchResult

class LocalCacheGetter(
    private val params: PutTimeParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun loadCached(): PayDay? {
        return daoProvider.querySettingWithExpands(
            id = params.payDayId,
            expands = params.value.front as PayDayExpand
        )
    }

    /**
     * If the fetched PayDay has id 7 but no row 7 exists yet, the fetched object itself is
     * returned. Null data leads to a query with a null id.
     */
    override suspend fun refreshCached(result: FetchResult): PayDay? {
        val cached = daoProvider.querySettingWithExpands(
            id = (result.data as PayDay?)?.id,
            expands = params.value.front as PayDayExpand
        )
        return cached ?: result.data
    }

}
