/*
 * Stores a put-info result locally unless it came from the database. The returned Application is
 * upserted with the source expand and then passed to ApplicationIdCorrector for the user's
 * "active" section.
 */
package configdata

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.repository.ApplicationIdCorrector
import com.braredor.kmm.db.update.upsert as upsertApplicationWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.ApplicationExpand
import app.model.Application
import app.contacts.DataFetcher

class ConfigDbSaver(
    private val params: ApplicationRepositoryConfig.PutInfoParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Database-origin results are already stored, so nothing is written; null data also writes
        // nothing.
        if (result.origin == DataSource.DB) {
            return
        }
        (result.data as Application?)?.also {
            daoProvider.upsertApplicationWithExpands(
                application = it,
                expands = params.expand.source as ApplicationExpand
            )
            // Runs only after the upsert, with params.userId, the same application and the fixed
            // section "active".
            ApplicationIdCorrector.correctUserApplicationIds(
                daoProvider = daoProvider,
                userId = params.userId,
                section = "active",
                application = it,
            )
        }
    }
}
