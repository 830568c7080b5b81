/*
 * Gives the resulter its local payment intent reads. getFallback looks up the requested id, while
 * load looks up the id of the fetched intent, and both use the front expand.
 */
package settings

import app.dao.DaoProvider
import app.expand.PaymentIntentExpand
import app.model.PaymentIntent
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.db.query.queryBabysitterDetails
import com.braredor.kmm.repository.data.getter.DataGetter

/**
 * Works on PaymentIntent but looks rows up through queryBabysitterDetails, passing the payment
 * intent id as sybebexDayId.
 */
internal class SettingsFetcher(
	private val params: RepositoryConfigDefaults.PaymentIntentGetParam,
	private val daoProvider: DaoProvider,
) : ControlPanelSource {

	override suspend fun getFallback(): PaymentIntent? {
		return queryBabysitterDetails(
			daoProvider = daoProvider,
			id = params.paymentIntentId,
			expand = params.expand.front as PaymentIntentExpand,
		)
	}

	override suspend fun load(fetchResult: DataGetter.FetchResult): PaymentIntent? {
		// A null fetch result passes a null id. If the lookup returns nothing, the fetched data is
		// returned as it is. Non-null data that is not a PaymentIntent fails the cast.
		return queryBabysitterDetails(
			daoProvider = daoProvider,
			id = (fetchResult.data as PaymentIntent?)?.id,
			expand = params.expand.front as PaymentIntentExpand,
		) ?: fetchResult.data
	}
}
