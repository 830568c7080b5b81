/*
 * Stores a fetched User after a suggested-favorite removal. Unlike FavoriteDbWriter, it toggles
 * only the suggested-favorites list and then upserts the user with its source expand.
 */
package app.favorite

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.User
import app.model.UserFeed
import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.AppConfig.RemoveSuggestedFavoriteParam as SecondaryFavoriteParam
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class SecondaryFavoriteDbWriter constructor(
    private val params: SecondaryFavoriteParam,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {

        // Skips data that was read from the DB, since it is already stored.
        if(result.origin == DataSource.DB) return

        // Stops before touching the list when the response holds no user.
        val data = result.data as User? ?: return

        // Runs before the upsert, with the id passed in its string form.
        SelectionBinding.toggleSelection(
            daoProvider,
            UserFeed.suggestedFavoriteBabysittersKey(params.userId),
            params.suggestedBabysitterId.toString()
        )

        upsertUserWithExpands(
            daoProvider,
            data,
            params.expand.source
        )
    }

}
