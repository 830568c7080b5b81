package data.sync

import app.dao.DaoProvider
import app.model.PaymentIntent
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.db.query.queryBabysitterDetails
import com.braredor.kmm.repository.data.getter.DataGetter

/**
 * Reads the cached entry from the local database via [DaoProvider], using the primary expand
 * of the config entry. Falls back to the data passed in when the database has nothing.
 */
internal class DaoBackedGetter(
    private val params: RepositoryConfigDefaults.PostPaymentIntentSybebexParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun fetchNothing(): Any? = null

    /**
     * The database entry takes precedence, and the incoming payment is returned only when the
     * query gives null. The cast throws if data holds another non-null type.
     */
    override suspend fun fetch(result: DataGetter.FetchResult): PaymentIntent? {
        val payment = result.data as PaymentIntent?
        val details =
            queryBabysitterDetails(daoProvider, payment?.id, params.expand.front)
        return details ?: payment
    }
}
