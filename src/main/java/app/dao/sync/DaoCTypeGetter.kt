package app.dao.sync

import app.expand.UserExpand
import app.dao.DaoProvider
import app.model.User
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

class DaoCTypeGetter(
    private val params: ElderelRepositoryConfig.DeleteSuggestedElderelParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Looks up params.suggestedElderelId with the same requested expands that CTypeDaoSaver
     * upserts.
     */
    override suspend fun loadLocal(): User? {
        return daoProvider.queryUser(params.suggestedElderelId, params.expand.front as UserExpand)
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
