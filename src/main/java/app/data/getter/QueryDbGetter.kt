/*
 * load supplies no data of its own. transform replaces the incoming user with the database copy,
 * queried by its id with params.expand.front.
 */
package app.data.getter

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import sources.ControlPanelSource

class QueryDbGetter(
    private val params: UserRepositoryConfig.ActionLoginWithIdParams,
    private val daoProvider: DaoProvider
): ControlPanelSource {
    override suspend fun load(): Any? {
        return null
    }

    override suspend fun transform(c: DataGetter.FetchResult): User? {
        // Null data gives a null id to queryUser.
        val user = c.data as User?
        val result = daoProvider.queryUser(user?.id, params.expand.front as UserExpand)

        // When the query finds nothing, the incoming user is returned as it is, which may be null.
        return result ?: user
    }
}
