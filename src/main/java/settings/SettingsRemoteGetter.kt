/*
 * Performs the network step of a payment intent read by sending the id and an optional expand
 * query to loadRange.
 */
package settings

import app.expand.PaymentIntentExpand
import app.model.PaymentIntent
import app.network.ItemLoader
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class SettingsRemoteGetter(
	private val params: RepositoryConfigDefaults.PaymentIntentGetParam,
	private val service: ItemLoader,
) : ApiDataGetter() {

	override suspend fun fetch(): Any? {
		val expands = HashMap<String, String>()
		(params.expand.source as PaymentIntentExpand).buildQuery()?.let {
			expands["expand"] = it
		}

		return service.loadRange(
			params.paymentIntentId,
			expands,
		)
	}
}
