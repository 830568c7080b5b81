/*
 * Writes a fetched user back into the local database, with the expands taken from
 * params.expand.source. It does nothing when the result came from the DB itself or holds no user.
 */
package app.data.getter

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class DbUpdateSaver(
    private val params: UserRepositoryConfig.ActionLoginWithIdParams,
    private val daoProvider: DaoProvider,
): DataFetcher {

    override suspend fun fetch(c: DataGetter.FetchResult) {
        // Skipping results that came from the DB avoids rewriting rows that were just read.
        if (c.origin == DataSource.DB) return

        // Null data ends here, but non-null data that is not a User throws ClassCastException.
        val user = c.data as User? ?: return

        daoProvider.upsertUserWithExpands(user, params.expand.source as UserExpand)
    }
}
