/*
 * Writes freshly fetched Babysitting results into the local database. It skips results that came
 * from the database or carry no data, and upserts the rest under the params' source expand.
 */
package repository

import app.contacts.DataFetcher
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.update.upsertSybebex as updateSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.SybebexExpand
import model.Babysitting

class CacheWriter(
    private val params: SybebexRepositoryConfig.ActionDeclineParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data read from the database is not written back to it.
        if (result.origin == DataSource.DB) return
        // Null data ends the call without a write; non-null data of another type fails the cast
        // and throws.
        val data = result.data as Babysitting? ?: return
        // Stored with the source expand, the one the remote getter sends.
        daoProvider.updateSybebex(
            data,
            params.expand.source as SybebexExpand
        )
    }
}
