/*
 * Looks up a subscription in the local database for cancel params, both before a fetch and after
 * one, and both lookups use the front expand from params.
 */
package pelsavex.getter

import app.dao.DaoProvider
import app.expand.SubscriptionExpand
import app.model.Subscription
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.db.query.CallQueries
import com.braredor.kmm.repository.data.getter.DataGetter

internal class DbPelsavexGetter(
    private val params: SubscriptionConfigs.CancelParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {
    /**
     * The cast of expand.front has no safe form, so it throws ClassCastException when the value is
     * not a SubscriptionExpand.
     */
    override suspend fun fetchLocal(): Subscription? {
        return CallQueries.queryCall(
            daoProvider = daoProvider,
            id = params.subscriptionId,
            expand = params.expand.front as SubscriptionExpand
        )
    }

    // Re-reads the fetched item from the database, falling back to the fetched value.
    override suspend fun fetchCached(
        fetchResult: DataGetter.FetchResult,
    ): Subscription? {
        // Null fetched data sends a null id to queryCall, while non-null data that is not a
        // Subscription throws on the cast before any query.
        return CallQueries.queryCall(
            daoProvider = daoProvider,
            id = (fetchResult.data as Subscription?)?.id,
            expand = params.expand.front as SubscriptionExpand
        ) ?: fetchResult.data
    }
}
