/*
 * Stores fetched application data in the database by upserting the record tree to the depth of the
 * source expansion setting, and skips results that came from the database.
 */
package app.decline

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.Application2
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.update.TreeUpserter.upsert as upsertExpanded
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class ConfigDbUpdater(
    private val params: ApplicationRepositoryConfig.ActionDeclineParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(panelUpdate: DataGetter.FetchResult) {
        // Data read from the database is already stored.
        if (panelUpdate.origin == DataSource.DB) return
        // Null data is ignored, so an empty fetch leaves stored rows untouched.
        panelUpdate.data?.let {
            upsertExpanded(
                daoProvider,
                it,
                params.expand.source
            )
        }
    }
}
