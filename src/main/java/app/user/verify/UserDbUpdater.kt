/*
 * Writes the user from a phone-verify fetch, together with its source expands, into the database.
 */
package app.user.verify

import app.dao.DaoProvider
import app.model.User
import app.expand.UserExpand
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class UserDbUpdater(
    private val params: UserRepositoryConfig.ActionPhoneVerifyParams,
    private val daoProvider: DaoProvider
): DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Database-origin results are already stored, so only results from other sources are
        // upserted.
        if (result.origin == DataSource.DB) return

        val user: User? = result.data as User?
        if (user != null) {
            // The source expand may be null; the nullable cast accepts that and passes null on.
            upsertUserWithExpands(
                daoProvider,
                user,
                params.expand.source as UserExpand?
            )
        }
    }
}
