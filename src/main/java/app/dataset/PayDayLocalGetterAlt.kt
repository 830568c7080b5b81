/*
 * Serves a cached user for the current-user request: load reads by params.userId and refresh
 * re-reads the fetched user, both with params.expand.front.
 */
package app.dataset

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserMeParam
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

internal class PayDayLocalGetterAlt(
    private val params: GetUserMeParam, private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Reads with params.expand.front as expand; the cast throws if that value is not a UserExpand.
     */
    override suspend fun load(): User? {
        return daoProvider.queryUser(
            params.userId,
            params.expand.front as UserExpand)
    }

    /**
     * Looks the fetched user up again by its id; when the query returns null, result.data is
     * handed back as it came.
     */
    override suspend fun refresh(result: DataGetter.FetchResult): User? {
        return daoProvider.queryUser(
            (result.data as User?)?.id,
            params.expand.front as UserExpand) ?: result.data
    }

}
