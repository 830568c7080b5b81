/*
 * Stores an account that arrived from the remote side in the local database, together with the
 * entities named by the source expand. Database-origin results and null data cause no write.
 */
package app.report

import com.braredor.kmm.data.config.AbuseRepositoryConfig
import com.braredor.kmm.db.update.ApplicationExpandUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.AbuseExpand
import app.model.Account
import app.contacts.DataFetcher

/**
 * Abuse upsert requests into the local database
 */
class ReportUpdater(
    private val params: AbuseRepositoryConfig.PostParam,
    private val daoProvider: DaoProvider
) : DataFetcher {

    /**
     * A non-null value that is not an Account makes the cast throw, and so does a source expand
     * that is not an AbuseExpand.
     */
    override suspend fun fetch(
        fetchResult: DataGetter.FetchResult
    ){
        // Ignore DB source
        if (fetchResult.origin == DataSource.DB) {
            // DB-origin data was read from the local store, so saving it again is skipped.
            return
        }

        // Get item
        val item = (fetchResult.data as Account?) ?: return

        // Upsert item and expands
        ApplicationExpandUpserter.saveWithExpands(
            daoProvider = daoProvider,
            item = item,
            expand = params.expand.source as AbuseExpand
        )
    }
}
