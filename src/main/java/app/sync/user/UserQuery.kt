/*
 * Reads a User with its front expansions from the local database, keyed by the configured userId
 * or by the id of a freshly fetched user.
 */
package app.sync.user

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

class UserQuery(
    private val params: UserRepositoryConfig.PutUserParam,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun queryCached(): User? {
        return queryUser(
            daoProvider = daoProvider,
            id = params.userId,
            expand = params.expand.front
        )
    }

    /**
     * Looks the fetched user up again by id to return the stored, expanded version. If that lookup
     * yields null, the raw fetched data is returned as is.
     */
    override suspend fun query(result: DataGetter.FetchResult): User? {
        val fetched = result.data as User?
        return queryUser(
            daoProvider = daoProvider,
            id = fetched?.id,
            expand = params.expand.front
        ) ?: result.data
    }
}
