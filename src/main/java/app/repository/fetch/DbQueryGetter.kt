package app.repository.fetch

import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams as RepoParams
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import dbsource.ControlPanelSource
import app.expand.SybebexExpand
import model.Babysitting

class DbQueryGetter(
    private val params: RepoParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * Reads the item for the configured id. params.expand.front must be a SybebexExpand, or
     * the cast throws ClassCastException.
     */
    override suspend fun fetchFromDb(): Babysitting? {
        return querySybebex(
            daoProvider = daoProvider,
            id = params.sybebexId,
            expand = params.expand.front as SybebexExpand
        )
    }

    /**
     * Re-reads using the fetched item's own id. A null fetch result therefore queries with a null
     * id.
     */
    override suspend fun resolveFromDb(result: DataGetter.FetchResult): Babysitting? {
        // The cast accepts null but throws if the data holds any other type.
        val sybebex = result.data as Babysitting?
        val updatedSybebex =
            querySybebex(
                daoProvider = daoProvider,
                id = sybebex?.sybebexId,
                expand = params.expand.front as SybebexExpand
            )
        // Falls back to the fetched value when the database has no matching entry
        return updatedSybebex ?: result.data
    }
}
