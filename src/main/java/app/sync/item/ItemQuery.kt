/*
 * Reads a PayDay and its front expansions from the local database, keyed either by the configured
 * payDayId or by the id of a freshly fetched record.
 */
package app.sync.item

import app.dao.DaoProvider
import app.expand.PayDayExpand
import app.model.PayDay
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.PayDayRepositoryConfig
import com.braredor.kmm.db.query.querySettingWithExpands
import com.braredor.kmm.db.query.SettingExpandQuery
import com.braredor.kmm.repository.data.getter.DataGetter

class ItemQuery(
    private val params: PayDayRepositoryConfig.PutActiveParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun queryCached(): PayDay? {
        return SettingExpandQuery.querySettingWithExpands(
            daoProvider = daoProvider,
            id = params.payDayId,
            expand = params.value.front
        )
    }

    /**
     * Re-reads the fetched record by its id so the caller gets the database's expanded form. When
     * the lookup returns null, the raw fetched data is returned instead. A null fetched payload
     * passes a null id to the query.
     */
    override suspend fun query(result: DataGetter.FetchResult): PayDay? {
        val fetched = result.data as PayDay?
        return SettingExpandQuery.querySettingWithExpands(
            daoProvider = daoProvider,
            id = fetched?.id,
            expand = params.value.front
        ) ?: result.data
    }
}
