/*
 * Stores a user from a fetch, together with its expansions, in the database.
 */
package app.user.profile

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.User
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

internal class UserDbWriter(
    private val params: UserRepositoryConfig.ActionAuthWithFirebaseParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Results that already came from the database are skipped, so a cached read is never
        // written back.
        if (result.origin == DataSource.DB) {
            return
        }
        // A null result is ignored, while a value that is not a User makes the cast throw.
        val user = result.data as User? ?: return
        upsertUserWithExpands(daoProvider, user, params.expand.source)
    }
}
