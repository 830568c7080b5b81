/*
 * Turns a resulter outcome into a DataResource tagged with the front expand, the payment intent id
 * and the request params.
 */
package settings

import app.expand.PaymentIntentExpand
import app.fetch.DataResource
import app.model.PaymentIntent
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.repository.data.resulter.Resulter

internal class SettingsResulter(
	private val params: RepositoryConfigDefaults.PaymentIntentGetParam,
	private val cacheTtl: Long = ClockProvider.Default.now().toEpochMillis(),
) : ResultBuilder {

	override suspend fun build(result: Resulter.ResulterResult): DataResource {
		return DataResource(
			status = result.status,
			data = result.data,
			error = result.error,
			expand = params.expand.front as PaymentIntentExpand,
			parameter = params.paymentIntentId,
			timestamp = cacheTtl,
			request = params,
		)
	}
}
