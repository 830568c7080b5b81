package app.repository.fetch

import com.braredor.kmm.data.config.SybebexRepositoryConfig.RepoParams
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
    override suspend fun storeData(data: DataGetter.FetchResult) {
        // Data read from the database is not written back
        if (data.origin == DataSource.DB) {
            return
        }

        // Null data ends the call without writing anything.
        val sybebex = data.data as Babysitting? ?: return
        // Uses expandConfig, which must be a SybebexExpand, or the cast throws.
        updateSybebex(
            daoProvider = daoProvider,
            sybebex = sybebex,
            expand = params.value.expandConfig as SybebexExpand
        )
    }
}
