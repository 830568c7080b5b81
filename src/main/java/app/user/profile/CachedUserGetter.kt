/*
 * Supplies the local copy of the user for a Firebase sign-in flow. Nothing is read before the
 * fetch; afterwards the fetched user is read again from the database with the front expansions, or
 * returned as fetched when no row is found.
 */
package app.user.profile

import app.dao.DaoProvider
import app.model.User
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

internal class CachedUserGetter(
    private val params: UserRepositoryConfig.ActionAuthWithFirebaseParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {
    override suspend fun fetchLocal(): User? {
        return null
    }

    override suspend fun loadLocal(fetchResult: DataGetter.FetchResult): User? {
        val user = fetchResult.data as User?
        return daoProvider.queryUser(user?.id, params.expand.front)
            ?: fetchResult.data
    }
}
