/*
 * Writes a freshly fetched User, with the source expand options, to the local database after a
 * fetch. Results that already came from the database are skipped.
 */
package app.sync.user

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.User
import app.expand.UserExpand
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class UserCacheWriter(
    private val params: UserRepositoryConfig.PutUserParam,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Skip when data is already cached.
        if (result.origin == DataSource.DB) {
            return
        }
        // A null payload returns without writing; a non-null value that is not a User throws
        // ClassCastException.
        val user = result.data as User? ?: return
        // Write to DB directly.
        upsertUserWithExpands(daoProvider, user, params.expand.source)
    }
}
