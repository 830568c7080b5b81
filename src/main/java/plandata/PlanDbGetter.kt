/*
 * Supplies the database side of a PaymentIntent fetch: nothing is read beforehand, and after a
 * fetch the intent is re-read by its id with the front expand.
 */
package plandata

import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams
import com.braredor.kmm.db.query.queryBabysitterDetails
import com.braredor.kmm.repository.data.getter.DataGetter
import controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.expand.PaymentIntentExpand
import app.model.PaymentIntent

class PlanDbGetter(
    private val params: PostPaymentIntentSubscriptionParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    // Nothing is read from the database before the remote call
    override suspend fun loadFromDb(): PaymentIntent? {
        return null
    }

    override suspend fun refreshFromDb(result: DataGetter.FetchResult): PaymentIntent? {
        // When the query finds nothing, the fetched intent is returned unchanged, so a remote
        // result is not lost; a null fetch passes a null id and ends in null unless the query
        // returns something.
        val intent = result.data as PaymentIntent?
        return daoProvider.queryBabysitterDetails(
            id = intent?.id,
            expands = params.expand.front as PaymentIntentExpand
        ) ?: intent
    }
}
