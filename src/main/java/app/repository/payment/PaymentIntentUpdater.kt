/*
 * Upserts a freshly fetched payment intent and its expansions through upsertSybebexDayDetails on
 * the DAO provider.
 */
package app.repository.payment

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.PaymentIntentExpand
import app.model.PaymentIntent
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.db.update.upsertSybebexDayDetails
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class PaymentIntentUpdater(
    private val params: PostPaymentIntentFreeParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data read from the database needs no write-back
        if (result.origin == DataSource.DB) return
        (result.data as PaymentIntent?)?.let {
            daoProvider.upsertSybebexDayDetails(
                it,
                (params.expand.source as PaymentIntentExpand)
            )
        }
    }
}
