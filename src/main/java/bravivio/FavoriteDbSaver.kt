/*
 * Persists the result of an add-favorite fetch when it did not come from the database. It toggles
 * the babysitter in the user's suggested-favorites selection, adds the babysitter to the favorites
 * list and upserts the user with the source expand. The three writes run in that order on the same
 * daoProvider.
 */
package bravivio

import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.db.update.addEntry
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import app.model.UserFeed
import app.contacts.DataFetcher

class FavoriteDbSaver(
    private val params: AppConfig.AddFavoriteParam,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Results read from the database are skipped, so local data is never written back onto
        // itself.
        if (result.origin == DataSource.DB) {
            return
        } else {
            // A null user writes nothing. The two list keys use params.userId and both entries use
            // params.babysitterId, not the returned user's id, while the upsert stores the
            // returned user.
            result.data?.let { user ->
                // selected favorite
                SelectionBinding.toggleSelection(
                    daoProvider = daoProvider,
                    type = UserFeed
                        .suggestedFavoriteBabysittersKey(params.userId),
                    id = params.babysitterId.toString()
                )

                // store favorite
                daoProvider.addEntry(
                    id = UserFeed
                        .favoriteBabysittersKey(params.userId),
                    value = params.babysitterId.toString(),
                    prepend = false,
                )

                // store entity
                daoProvider.upsertUserWithExpands(
                    user = user as User,
                    expands = params.expand.source as UserExpand
                )
            }
        }
    }
}
