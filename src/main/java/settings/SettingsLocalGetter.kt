/*
 * Supplies the database step of a payment intent read by looking up params.paymentIntentId with
 * the front expand. This is the same query SettingsFetcher uses for its fallback.
 */
package settings

import app.dao.DaoProvider
import app.expand.PaymentIntentExpand
import app.model.PaymentIntent
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.db.query.queryBabysitterDetails
import com.braredor.kmm.repository.data.getter.DbDataGetter

internal class SettingsLocalGetter(
	private val params: RepositoryConfigDefaults.PaymentIntentGetParam,
	private val daoProvider: DaoProvider,
) : DbDataGetter() {

	override suspend fun fetch(): PaymentIntent? {
		return queryBabysitterDetails(
			daoProvider = daoProvider,
			id = params.paymentIntentId,
			expand = params.expand.front as PaymentIntentExpand,
		)
	}
}
