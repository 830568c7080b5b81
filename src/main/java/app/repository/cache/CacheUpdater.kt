/*
 * Stores a fetched PayDay in the database together with the request's source expands. It does so
 * only for results that did not come from the database and that carry a PayDay.
 */
package app.repository.cache

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.PayDay
import com.braredor.kmm.data.config.PayDayRepositoryConfig.PutTimeParams
import com.braredor.kmm.db.update.upsertWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter.FetchResult
import com.braredor.kmm.repository.data.getter.DataSource

class CacheUpdater(
    private val params: PutTimeParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: FetchResult) {
        // Data read from the database is already stored there
        if (result.origin == DataSource.DB) return
        // Null data ends the update here, and non-null data of another type throws
        // ClassCastException.
        val payDay = result.data as PayDay? ?: return
        daoProvider.upsertWithExpands(
            setting = payDay,
            expands = params.value.source
        )
    }

}
