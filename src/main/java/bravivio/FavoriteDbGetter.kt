/*
 * Reads a babysitter user from the local database for the add-favorite flow, always with the front
 * expand. fetchLocal looks up params.babysitterId, and fetchWithCache looks up the id of the user
 * a fetch returned.
 */
package bravivio

import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import source.ControlPanelSource

class FavoriteDbGetter(
    private val params: AppConfig.AddFavoriteParam,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun fetchLocal(): User? {
        return daoProvider.queryUser(
            userId = params.babysitterId,
            expands = params.expand.front as UserExpand
        )
    }

    /**
     * Falls back to the fetched data when that data is null or the query finds nothing. The cast
     * expects data to be a User or null.
     */
    override suspend fun fetchWithCache(result: DataGetter.FetchResult): User? =
        daoProvider.queryUser(
            userId = (result.data as User?)?.id,
            expands = params.expand.front as UserExpand
        ) ?: result.data
}
