package data.sync

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.PaymentIntent
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.db.update.upsertSybebexDayDetails
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/**
 * Persists fetched data into the local database via [DaoProvider].
 * Skips saving when the data came from the DB itself.
 */
internal class DbUpdateSaver(
    private val params: RepositoryConfigDefaults.PostPaymentIntentSybebexParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that came from the database is not written back to it.
        if (result.origin == DataSource.DB) return
        // Null data is skipped. The write uses the secondary expand, the same one the remote
        // request asks for.
        val payment = result.data as PaymentIntent? ?: return
        upsertSybebexDayDetails(daoProvider, payment, params.expand.source)
    }
}
