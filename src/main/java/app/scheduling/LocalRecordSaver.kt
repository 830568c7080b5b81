/*
 * Writes fetched Sybebex data into the database with the source expand, leaving out results that
 * already came from it.
 */
package app.scheduling

import app.contacts.DataFetcher
import app.dao.DaoProvider
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.update.upsertSybebex as updateSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class LocalRecordSaver(
    private val params: SybebexRepositoryConfig.PutInfoParams,
    private val daoProvider: DaoProvider
): DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {

        // Results read from the database are not written back, so only data from other origins is
        // upserted.
        if(result.origin == DataSource.DB) return

        // Null data causes no write.
        result.data?.apply {
            daoProvider.updateSybebex(
                sybebex = this,
                expands = params.expand.source
            )
        }
    }
}
