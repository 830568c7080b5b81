/*
 * Stores a fetched PaymentIntent in the local database as a DataUpdater, using the source expand
 * to choose which related records are upserted.
 */
package plandata

import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams
import com.braredor.kmm.db.update.upsertSybebexDayDetails
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataUpdater
import app.dao.DaoProvider
import app.expand.PaymentIntentExpand
import app.model.PaymentIntent

class PlanCacheWriter(
    private val params: PostPaymentIntentSubscriptionParams,
    private val daoProvider: DaoProvider,
) : DataUpdater {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Database-origin results are skipped so cached data is not written back onto itself; a
        // null payload also returns early, and a non-null payload of another type makes the cast
        // throw.
        if (result.origin == DataSource.DB) return
        val data = result.data as PaymentIntent? ?: return
        daoProvider.upsertSybebexDayDetails(
            paymentIntent = data,
            expands = params.expand.source as PaymentIntentExpand
        )
    }
}
