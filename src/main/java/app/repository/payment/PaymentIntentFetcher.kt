/*
 * Reloads a fetched payment intent from the DAOs by id with its front expansions, and returns the
 * fetched object itself when the query gives null.
 */
package app.repository.payment

import app.dao.DaoProvider
import app.expand.PaymentIntentExpand
import app.model.PaymentIntent
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.db.query.queryBabysitterDetails
import com.braredor.kmm.repository.data.getter.DataGetter

class PaymentIntentFetcher(
    private val params: PostPaymentIntentFreeParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {
    /**
     * No fallback value is offered.
     */
    override suspend fun fallback(): PaymentIntent? {
        return null
    }

    override suspend fun fetch(result: DataGetter.FetchResult): PaymentIntent? {
        // If result.data is not a PaymentIntent, the cast throws. A null result.data passes a null
        // id.
        return daoProvider.queryBabysitterDetails(
            (result.data as PaymentIntent?)?.id,
            (params.expand.front as PaymentIntentExpand)
        ) ?: result.data
    }
}
