package app.datagetter

import app.dao.DaoProvider
import app.fetch.ControlPanelSource
import com.braredor.kmm.data.config.HuntGetParams
import com.braredor.kmm.db.query.NameLookupQuery
import com.braredor.kmm.repository.data.getter.DataGetter

/**
 * Reads the list from the local database, falling back to the data of the given result
 * when the query returns nothing
 */
internal class DbListGetter(
    private val params: HuntGetParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun load(): List<*>? {
        return NameLookupQuery.searchNames(daoProvider, params.query, params.limit)
    }

    /**
     * The database wins. The result's data is used only when the query returns null, so an empty
     * list does not fall back.
     */
    override suspend fun loadOrDefault(result: DataGetter.FetchResult): List<*>? {
        return NameLookupQuery.searchNames(daoProvider, params.query, params.limit)
            ?: result.data as List<*>?
    }
}
