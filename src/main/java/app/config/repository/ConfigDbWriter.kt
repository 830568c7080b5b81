/*
 * Stores a fetched Address in the local database through PageUpserter, using the request's source
 * expand, as a step that runs after a fetch.
 */
package app.config.repository

import app.dao.DaoProvider
import app.expand.AddressExpand
import app.contacts.DataFetcher
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs.PutInfoParams
import com.braredor.kmm.db.update.PageUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class ConfigDbWriter(
    private val params: PutInfoParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Results that were read from the database are not written back to it.
        if (result.origin == DataSource.DB) return
        // A null Address ends the step with nothing saved.
        val data = result.data as Address? ?: return
        PageUpserter.save(
            daoProvider = daoProvider,
            data = data,
            expand = params.expand.source as AddressExpand,
        )
    }
}
