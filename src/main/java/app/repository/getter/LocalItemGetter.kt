/*
 * Both reads query the local DB with the front expand cast to UserExpand, and they differ only in
 * which id they use.
 */
package app.repository.getter

import app.expand.UserExpand
import app.dao.DaoProvider
import app.model.User
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

/**
 * Reads the user with the configured expands from the local DB, using elderelId from the params.
 */
class LocalItemGetter(
    private val params: ElderelRepositoryConfig.PostElderelParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun getLocal(): User? =
        daoProvider.queryUser(params.elderelId, params.expand.front as UserExpand)

    /**
     * Re-reads the just-fetched user by its own id so the result carries the front expand; if that
     * read yields null, the fetched data is returned as it is.
     */
    override suspend fun fetchCached(fetchResult: DataGetter.FetchResult): User? {
        val user = fetchResult.data as User?

        return daoProvider.queryUser(user?.id, params.expand.front as UserExpand)
            ?: fetchResult.data
    }
}
