/*
 * Writes a fetched User into local storage after a favorite removal. The babysitter id is passed
 * to the selection toggles for the user's suggested list and then for the favorite list. After
 * that, the user and its expands are upserted.
 */
package app.favorite

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.User
import app.model.UserFeed
import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.AppConfig.RemoveFavoriteParam
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class FavoriteDbWriter constructor(
    private val params: RemoveFavoriteParam,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {

        // Data that came from the DB is already stored, so writing it back is skipped.
        if(result.origin == DataSource.DB) return

        // A null user leaves storage untouched, and both lists are left as they were. A value of
        // another type makes the cast throw.
        val data = result.data as User? ?: return

        // Both toggles take the id as a string, e.g. babysitterId 42 is passed as "42".
        SelectionBinding.toggleSelection(
            daoProvider,
            UserFeed.suggestedFavoriteBabysittersKey(params.userId),
            params.babysitterId.toString()
        )

        SelectionBinding.toggleSelection(
            daoProvider,
            UserFeed.favoriteBabysittersKey(params.userId),
            params.babysitterId.toString()
        )

        // Runs only after both toggles have run.
        upsertUserWithExpands(
            daoProvider,
            data,
            params.expand.source
        )
    }

}
