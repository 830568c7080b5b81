package app.repository.fetch

import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams as RepoParams
import com.braredor.kmm.db.update.upsertSybebex as updateSybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.contacts.DataFetcher
import app.expand.SybebexExpand
import model.Babysitting

class DbWriteGetter(
    private val params: RepoParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    /**
     * Writes a fetch result to the database. Only results whose origin is not DB can reach
     * updateSybebex.
     */
    override suspend fun fetch(data: DataGetter.FetchResult) {
        // Data read from the database is not written back
        if (data.origin == DataSource.DB) {
            return
        }

        // Null data ends the call without writing anything.
        val sybebex = data.data as Babysitting? ?: return
        // Uses the source expand, which must be a SybebexExpand, or the cast throws.
        updateSybebex(
            daoProvider = daoProvider,
            sybebex = sybebex,
            expand = params.expand.source as SybebexExpand
        )
    }
}
