package app.addfavorite

import app.control.ControlPanelSource
import app.dao.DaoProvider
import app.model.User
import com.braredor.kmm.data.config.AppConfig.AddFavoriteParam
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter

/** Reads the favorite babysitter back from the database with the front expand, as FavoriteDbGetter does. */
class AddFavoriteDbGetter(
    private val params: AddFavoriteParam,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun loadFromCache(): User? =
        daoProvider.queryUser(params.babysitterId, params.expand.front)

    // Falls back to the fetched user when the expanded query returns null.
    override suspend fun loadFromDb(result: DataGetter.FetchResult): User? =
        daoProvider.queryUser((result.data as User?)?.id, params.expand.front) ?: result.data
}
