package app.sync

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.Sybebex
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.update.upsertSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/**
 * Persists remote Sybebex data to the local database with expansions.
 *
 * This writer is used when data is fetched from the remote API and needs to be
 * cached in the local database with its expanded relationships.
 */
class DaoRecordWriter(
    private val params: SybebexRepositoryConfig.ActionHideParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    /**
     * Only results that came from outside the database are written. A DB-origin result or a null
     * payload leaves the database unchanged.
     */
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) {
            return // Data already in DB, no need to write
        }

        // A payload that is not a Sybebex fails the cast and throws instead of being skipped.
        val data = result.data as Sybebex? ?: return
        upsertSybebex(daoProvider, data, params.expand.source as SybebexExpand)
    }
}
