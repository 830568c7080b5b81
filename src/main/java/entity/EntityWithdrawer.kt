/*
 * Persists a withdraw result that did not come from the database: the returned application is
 * upserted with the source expand, then the user's withdrawn application ids are corrected.
 */
package entity

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.Application
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutWithdrawParams
import com.braredor.kmm.db.repository.correctUserApplicationIds
import com.braredor.kmm.db.update.upsert as upsertFullApplication
import app.expand.ApplicationExpand
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

internal class EntityWithdrawer(
    private val params: PutWithdrawParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        when (result.origin) {
            // Database results are skipped; only other origins are written.
            DataSource.DB -> Unit
            else -> (result.data as Application?)?.let { application ->
                daoProvider.upsertFullApplication(application, params.expand.source as ApplicationExpand)
                // Reached only for a non-null Application, after the upsert; a null result writes
                // nothing.
                daoProvider.correctUserApplicationIds(
                    userId = params.userId,
                    section = "withdrawn",
                    application = application
                )
            }
        }
    }
}
