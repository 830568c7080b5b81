/*
 * Writes fetched application data into the database through TreeUpserter. Input whose origin is
 * the database, or whose data is null, is skipped, so only data from other origins is stored,
 * using the source expand from the params.
 */
package app.configdata

import app.dao.DaoProvider
import app.contacts.DataFetcher
import app.model.Application2
import app.expand.ApplicationExpand
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.update.TreeUpserter
import com.braredor.kmm.repository.data.getter.DataSource
import com.braredor.kmm.repository.data.getter.DataGetter

class DbConfigUpdater constructor(
    private val params: ApplicationRepositoryConfig.ActionAcceptParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(input: DataGetter.FetchResult) {
        // Data read from the database needs no write-back
        if (input.origin == DataSource.DB)
            return

        // A null result ends the call with nothing written; non-null data that is not an
        // Application2 makes the cast throw ClassCastException.
        val dataSource: Application2 = input.data as Application2? ?: return

        // Uses expand.source, the same expand NetworkConfigGetter sends with its request.
        TreeUpserter.upsert(
            daoProvider = daoProvider,
            application = dataSource,
            expand = params.expand.source as ApplicationExpand
        )
    }
}
