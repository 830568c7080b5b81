/*
 * After a fetch, files the returned user under the godchildren feed keys of params.userId and
 * saves the user with its expands in the DB.
 */
package app.repository.getter

import app.expand.UserExpand
import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.User
import app.model.UserFeed
import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.db.update.StringListEditor.addEntry
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class LocalCacheClearer(
    private val params: ElderelRepositoryConfig.PostElderelParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Only results whose origin is not DB are written back.
        if (fetchResult.origin == DataSource.DB) return

        // Null data ends the call before any key is touched.
        val user = fetchResult.data as User? ?: return
        val userId = user.id
        val godchildrenCacheKey = UserFeed.godchildrenKey(params.userId)
        val pendingCacheKey = UserFeed.pendingGodchildrenKey(params.userId)
        val suggestedCacheKey = UserFeed.suggestedGodchildrenKey(params.userId)

        // The keys come from params.userId, while the entry written is the returned user's id.
        addEntry(daoProvider, godchildrenCacheKey, userId.toString(), false)
        SelectionBinding.toggleSelection(daoProvider, pendingCacheKey, userId.toString())
        SelectionBinding.toggleSelection(daoProvider, suggestedCacheKey, userId.toString())
        // The user itself is upserted last, with the source expand cast to UserExpand.
        daoProvider.upsertUserWithExpands(user, params.expand.source as UserExpand)
    }
}
