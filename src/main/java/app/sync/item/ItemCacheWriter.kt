/*
 * Stores a freshly fetched PayDay in the local database once a fetch completes. Results whose
 * origin is the database are skipped so cached data is not written back. The payload is cast to
 * PayDay and passed to PayWeekRowUpsert together with the source expand options from params.
 */
package app.sync.item

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.PayDay
import com.braredor.kmm.data.config.PayDayRepositoryConfig
import com.braredor.kmm.db.update.upsertPayDay
import com.braredor.kmm.db.update.PayWeekRowUpsert
import app.expand.PayDayExpand
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class ItemCacheWriter(
    private val params: PayDayRepositoryConfig.PutActiveParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Skip when data is already cached.
        if (result.origin == DataSource.DB) {
            return
        }
        // A null payload ends the call without writing anything; a non-null value of another type
        // throws ClassCastException here.
        val payDay = result.data as PayDay? ?: return
        // Write to DB directly.
        PayWeekRowUpsert.upsertWithExpands(
            daoProvider = daoProvider,
            payDay = payDay,
            expand = params.value.source
        )
    }
}
