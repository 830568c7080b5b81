/*
 * Stores a fetched subscription, together with its expands and children, in the database, but
 * leaves results that came from the database untouched.
 */
package pelsavex.getter

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.SubscriptionExpand
import app.model.Subscription
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.db.update.ChildUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

internal class DbPelsavexUpdater(
    private val params: SubscriptionConfigs.CancelParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Data read from the DB is not written back; only results from other origins reach the
        // upsert.
        if (fetchResult.origin == DataSource.DB) return
        // A null result ends the step without writing, and non-null data that is not a
        // Subscription throws on the cast.
        val subscription = fetchResult.data as Subscription? ?: return
        // Writes with the remote expand, the same one RemotePelsavexGetter sends.
        ChildUpserter.upsertWithExpandsAndChildren(
            daoProvider = daoProvider,
            child = subscription,
            expand = params.expand.source as SubscriptionExpand,
        )
    }
}
