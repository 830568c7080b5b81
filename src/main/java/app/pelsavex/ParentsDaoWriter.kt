package app.pelsavex

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.UserFeed
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/**
 * Records the requested pelsavex ids in the user's feed list
 * in the local database.
 */
class ParentsDaoWriter(
    private val params: PelsavexRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) {
            return // Data already in DB, no need to write
        }

        // The feed key comes from params.userId. The requested ids are recorded, not the ones in
        // the response, which this writer never reads.
        val feedKey = UserFeed.userFeedKey(params.userId)

        // An empty id list writes nothing. Otherwise each id is added as its own non-batched
        // write.
        params.pendingPelsavexIds.forEach { id ->
            StringListEditor.addEntry(
                daoProvider = daoProvider,
                keyEncoded = feedKey,
                entryId = id.toString(),
                prepend = false
            )
        }
    }
}
