/*
 * Reads a payment intent through queryBabysitterDetails with the front expand from params.
 * fetchEntity looks it up by params.paymentIntentId, and refresh looks it up by the id of a
 * fetched intent.
 */
package payment.fetch

import app.dao.DaoProvider
import app.model.PaymentIntent
import app.expand.PaymentIntentExpand
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PutPaymentIntentSybebexParams
import com.braredor.kmm.db.query.queryBabysitterDetails
import com.braredor.kmm.repository.data.getter.DataGetter

class ItemDbGetter(
    private val params: PutPaymentIntentSybebexParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun fetchEntity(): PaymentIntent? {
        return daoProvider.queryBabysitterDetails(
            id = params.paymentIntentId,
            expands = params.expand.front as PaymentIntentExpand
        )
    }

    override suspend fun refresh(result: DataGetter.FetchResult): PaymentIntent? {
        // If the fetched data is not a PaymentIntent, the query gets a null id. When the query
        // returns null, refresh falls back to the fetched intent itself.
        val itemId = (result.data as? PaymentIntent)?.id
        return daoProvider.queryBabysitterDetails(
            id = itemId,
            expands = params.expand.front as PaymentIntentExpand
        ) ?: result.data as? PaymentIntent
    }
}
