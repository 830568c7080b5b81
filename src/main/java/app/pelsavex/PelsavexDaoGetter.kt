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
class PelsavexDaoGetter(
    private val params: PelsavexRepositoryConfig.PostParam,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Reads the user stored under pendingPelsavexId with the configured expansions, and yields
     * null when no such row exists.
     */
    override suspend fun fetchNone(): User? {
        return daoProvider.queryUser(
            params.pendingPelsavexId,
            params.expand.front as UserExpand
        )
    }

    /**
     * Re-queries by the fetched user's id so the expansions come from the database, and falls back
     * to result.data when that query returns null.
     */
    override suspend fun fetchCached(result: DataGetter.FetchResult): User? {
        val data = result.data as User?
        return daoProvider.queryUser(
            data?.id,
            params.expand.front as UserExpand
        )
            ?: result.data
    }
}
