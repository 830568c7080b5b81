package app.pelsavex

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import app.model.UserFeed
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/**
 * Persists remote User data to the local database with expansions.
 *
 * This writer is used when data is fetched from the remote API and needs to be
 * cached in the local database with its expanded relationships.
 */
class PelsavexDaoWriter(
    private val params: PelsavexRepositoryConfig.PostParam,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) {
            return // Data already in DB, no need to write
        }

        // Nothing is written for a null payload, so the feed only gains ids of users that were
        // actually returned.
        val data = result.data as User? ?: return // Return if data is not present
        val id = data.id
        // The feed is keyed by params.userId, not by the returned user, and the entry stores the
        // returned id as text.
        val feedKey = UserFeed.userFeedKey(params.userId)
        StringListEditor.addEntry(
            daoProvider = daoProvider,
            keyEncoded = feedKey,
            entryId = id.toString(),
            prepend = false
        )
        // This runs after the feed entry is added, so the entry stays stored even if this upsert
        // throws.
        upsertUserWithExpands(daoProvider, data, params.expand.source as UserExpand)
    }
}
