/*
 * Turns a resulter outcome into a data resource for a payment intent. It keeps the status, data
 * and error, and adds the request's expand, sybebex id, timestamp and the params themselves.
 */
package data.sync

import app.fetch.DataResource
import app.model.PaymentIntent
import app.result.ResultBuilder
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.repository.data.resulter.Resulter
import kotlinx.datetime.Clock

/**
 * Builds a [DataResource] from a Resulter result.
 *
 * Wraps the outcome with metadata (expand, parameter, timestamp, request).
 */
internal class ResultParamsBuilder(
    private val params: RepositoryConfigDefaults.PostPaymentIntentSybebexParams,
    private val timestamp: Long = Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {

    /**
     * The data is cast to a nullable payment intent, so a null passes but another type throws. The
     * timestamp is fixed when the builder is made, so every build from one instance shares it.
     */
    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as PaymentIntent?,
            error = result.error,
            expand = params.expand.front,
            parameter = params.sybebexId,
            timestamp = timestamp,
            request = params
        )
}
