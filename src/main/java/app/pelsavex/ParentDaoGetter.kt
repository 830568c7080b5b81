/*
 * Reads User data from the local database: fetchNone returns null without querying, and
 * fetchCached re-queries a cached user by id with the front expansion, falling back to the cached
 * payload when the query returns null.
 */
package app.pelsavex

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

/**
 * Reads User records from the database, using queryUser
 * to fetch them with their expansions.
 */
class ParentDaoGetter(private val params: PelsavexRepositoryConfig.PostParams,
                      private val daoProvider: DaoProvider) : ControlPanelSource {

    override suspend fun fetchNone(): User? {
        return null
    }

    override suspend fun fetchCached(result: DataGetter.FetchResult): User? {
        // The cast throws if the cached payload is neither a User nor null.
        val data = result.data as User?
        return daoProvider.queryUser(
            data?.id,
            params.expand.front as UserExpand
        )
            ?: result.data
    }
}
