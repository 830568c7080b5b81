/*
 * Supplies the user for the Facebook connect flow from the local database, re-reading a fetched
 * user with the request's front expand.
 */
package facebook

import app.dao.DaoProvider
import app.model.User
import com.braredor.kmm.data.config.ConnectRepositoryConfig.ActionFacebookParams
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

internal class FacebookLocalGetter(
    private val params: ActionFacebookParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun resolveEntity(result: DataGetter.FetchResult): User? {
        val user = result.data as User?
        val expand = params.expand.front
        // Falls back to the fetched data when the query finds nothing; a null user passes a null
        // id.
        return daoProvider.queryUser(userId = user?.id, expands = expand) ?: result.data
    }

    // Nothing is stored locally before the Facebook connection is made.
    override suspend fun fetchEntity(): User? = null

}
