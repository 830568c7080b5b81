/*
 * Wraps a resulter result in a DataResource tagged with the request params, the local expand
 * config and a timestamp.
 */
package data.getters

import app.fetch.DataResource
import app.model.Subscription
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.repository.data.resulter.Resulter
import mapper.ResultBuilder
import app.time.ClockProvider

/**
 * The default timestamp is taken once, at construction. Every toResult from the same instance
 * therefore carries that time, not the time of each call.
 */
class TimestampedResultMapper(
    private val params: SubscriptionConfigs.GetParams,
    private val timestamp: Long =
        ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {
    override suspend fun toResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            result.status,
            result.asEntitys(),
            result.error,
            params.config.expandAs(),
            params.id,
            timestamp = timestamp,
            request = params
        )
}
