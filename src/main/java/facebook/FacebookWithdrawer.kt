/*
 * Stores a Facebook connect result that did not come from the database by upserting the returned
 * user with the request's source expand.
 */
package facebook

import app.dao.DaoProvider
import app.contacts.DataFetcher
import app.model.User
import com.braredor.kmm.data.config.ConnectRepositoryConfig.ActionFacebookParams
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

internal class FacebookWithdrawer(
    private val params: ActionFacebookParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        when (result.origin) {
            // Database results are skipped, and a null user writes nothing.
            DataSource.DB -> Unit
            else -> (result.data as User?)?.let { user ->
                daoProvider.upsertUserWithExpands(user, params.expand.source)
            }
        }
    }

}
