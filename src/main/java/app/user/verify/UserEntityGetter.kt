/*
 * Reads the phone-verifying user from the database, both for the initial load and to refresh
 * fetched data, using the front expands.
 */
package app.user.verify

import app.controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.model.User
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import app.expand.UserExpand

class UserEntityGetter(
    private val params: UserRepositoryConfig.ActionPhoneVerifyParams,
    private val daoProvider: DaoProvider
): ControlPanelSource {
    override suspend fun load(): Any? {
        return daoProvider.queryUser(
            params.userId,
            params.expand.front as UserExpand,
        )
    }

    /**
     * Re-reads the fetched user by its id so the stored row with front expands wins; with no
     * stored row, the fetched data is returned unchanged.
     */
    override suspend fun merge(result: DataGetter.FetchResult): User? {
        val entity: User? = result.data as User?

        val dbUser = daoProvider.queryUser(
            entity?.id,
            params.expand.front as UserExpand,
        )
        return dbUser ?: result.data
    }
}
