/*
 * Writes a Sybebex fetched from a non-DB source into the local database through SybebexUpdater,
 * using the source expand from params.
 */
package app.trust.data

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.Sybebex
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.update.SybebexUpdater
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class DbCacheWriter(private val params: SybebexRepositoryConfig.GetParams, private val daoProvider: DaoProvider) : DataFetcher {

    override suspend fun fetch(previous: DataGetter.FetchResult) {
        when {
            // Data that already came from the DB is not written back, and null data leaves the DB
            // unchanged; this order of checks means previous.data!! never sees null.
            previous.origin == DataSource.DB -> return
            previous.data == null -> return
            else -> SybebexUpdater.update(
                daoProvider = daoProvider,
                sybebex = previous.data!!,
                expand = params.expand.source as SybebexExpand
            )
        }
    }
}
