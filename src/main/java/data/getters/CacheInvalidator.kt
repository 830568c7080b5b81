/*
 * Writes freshly fetched entities into the local database together with their expanded children.
 * It skips results that were read from the database.
 */
package data.getters

import app.contacts.DataFetcher
import app.dao.DaoProvider
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.db.update.upsertWithExpandsAndChildren
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class CacheInvalidator(
    private val params: SubscriptionConfigs.GetParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // A database-origin result is already stored, so writing it back is skipped.
        if (result.origin == DataSource.DB) {
            return
        }
        // A null entity list writes nothing.
        result.asEntitys()?.let {
            // Uses the same remote expand config that ExpandedDataGetter sends as its expand
            // query.
            daoProvider.upsertWithExpandsAndChildren(
                it,
                params.config.remoteExpandAs()
            )
        }
    }
}
