/*
 * Writes a fetched payment intent into the database through upsertSybebexDayDetails, together with
 * the source expand from params.
 */
package payment.fetch

import app.dao.DaoProvider
import app.model.PaymentIntent
import app.expand.PaymentIntentExpand
import app.contacts.DataFetcher
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PutPaymentIntentSybebexParams
import com.braredor.kmm.db.update.upsertSybebexDayDetails
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class DbUpdateSaver(
    private val params: PutPaymentIntentSybebexParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that already came from the database is not written back
        if (result.origin == DataSource.DB) return
        // Null data stops here with no write. Data that is not a PaymentIntent still reaches the
        // upsert, as a null paymentIntent, while a source expand that is not a PaymentIntentExpand
        // throws ClassCastException.
        val data = result.data ?: return
        daoProvider.upsertSybebexDayDetails(
            paymentIntent = data as? PaymentIntent,
            expands = params.expand.source as PaymentIntentExpand
        )
    }
}
