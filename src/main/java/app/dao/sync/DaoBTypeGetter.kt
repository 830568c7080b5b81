package app.dao.sync

import app.expand.UserExpand
import app.dao.DaoProvider
import app.model.User
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

class DaoBTypeGetter(
    private val params: ElderelRepositoryConfig.DeletePendingElderelParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun loadLocal(): User? {
        // Looks up params.pendingElderelId with the same requested expands that BTypeDaoSaver
        // upserts.
        return daoProvider.queryUser(params.pendingElderelId, params.expand.front as UserExpand)
    }

    // Reloads the fetched user from the database with its expands, falling back to the fetched one.
    override suspend fun refreshLocal(result: DataGetter.FetchResult): User? {
        // data must be a User or null, otherwise this cast throws. On null data the lookup gets a
        // null id and the fallback is null too.
        val user = result.data as User?
        return daoProvider.queryUser(user?.id, params.expand.front as UserExpand)
            ?: user
    }
}
