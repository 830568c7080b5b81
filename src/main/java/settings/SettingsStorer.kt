/*
 * Writes remotely fetched payment intents into the database through the upsert, using the source
 * expand, which is the one the remote request asked for.
 */
package settings

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.PaymentIntentExpand
import app.model.PaymentIntent
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.db.update.SybebexDayDetailsUpserts
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

internal class SettingsStorer(
	private val params: RepositoryConfigDefaults.PaymentIntentGetParam,
	private val daoProvider: DaoProvider,
) : DataFetcher {

	override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
		// Results that came from the database are skipped so that local data is not written back
		// to itself.
		if (fetchResult.origin == DataSource.DB) {
			return
		}

		// Null data returns before anything is written.
		SybebexDayDetailsUpserts.upsertSybebexDayDetails(
			sybebexDetails = fetchResult.data ?: return,
			expand = params.expand.source as PaymentIntentExpand,
			daoProvider = daoProvider,
		)
	}
}
