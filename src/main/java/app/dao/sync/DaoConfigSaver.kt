/*
 * Writes a network-fetched User back to the database: its id is passed to toggleSelection under
 * the godchildren feed key of params.userId, then the user is upserted with the front expands that
 * DaoConfigGetter queries with.
 */
package app.dao.sync

import app.expand.UserExpand
import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.User
import app.model.UserFeed
import app.state.binding.SelectionBinding.toggleSelection
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class DaoConfigSaver(
    private val params: ElderelRepositoryConfig.DeleteElderelParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        // Null data ends the call, while non-null data that is not a User throws
        // ClassCastException.
        val resData = result.data as User? ?: return
        val feedType = UserFeed.godchildrenKey(params.userId)
        daoProvider.toggleSelection(feedType, resData.id.toString())
        daoProvider.upsertUserWithExpands(resData, params.expand.front as UserExpand)
    }

}
