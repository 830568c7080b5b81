/*
 * Mirrors FavoriteDbGetter for the suggested-favorite removal. Both reads return a stored User
 * with the front expand of the params, so when a local copy exists the caller sees the expanded
 * copy rather than the raw response.
 */
package app.favorite

import app.control.ControlPanelSource
import app.dao.DaoProvider
import app.model.User
import com.braredor.kmm.data.config.AppConfig.RemoveSuggestedFavoriteParam as SecondaryFavoriteParam
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

class SecondaryFavoriteDbGetter constructor(
    private val params: SecondaryFavoriteParam,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * The cache read keys on params.suggestedBabysitterId; loadFromDb instead uses the id of the fetched
     * user.
     */
    override suspend fun loadFromCache(): User? {
        return daoProvider.queryUser(
            params.suggestedBabysitterId,
            params.expand.front
        )
    }

    override suspend fun loadFromDb(result: DataGetter.FetchResult): User? {

        // result.data must be a User or null for the cast to succeed. A null id is still passed on
        // to queryUser.
        val fullEntry = daoProvider.queryUser(
            (result.data as User?)?.id,
            params.expand.front
        )
        // Falls back to the fetched value when no stored user matches.
        return fullEntry ?: result.data
    }
}
