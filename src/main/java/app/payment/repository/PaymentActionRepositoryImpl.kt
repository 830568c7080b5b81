package app.payment.repository

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.fetch.EmptyGetter
import app.network.PaymentActionService
import app.result.ResultBuilder
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.PaymentActionRepositoryConfig.CancelParams
import com.braredor.kmm.data.config.PaymentActionRepositoryConfig.PostCashParams
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.data.resulter.Resulter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

/**
 * Each call builds a one-shot DataFetcher2 pipeline (nothing local to read or store) and publishes
 * its results, keyed by the request, on the flow that matches the operation.
 */
open class PaymentActionRepositoryImpl(
    private val service: PaymentActionService,
    private val failures: List<ErrorHandler>,
) : PaymentActionRepository {

    // No replay and no buffer: subscribe before calling.
    override val cashFlow = MutableSharedFlow<DataResource>()
    override val cancelFlow = MutableSharedFlow<DataResource>()

    override suspend fun postCash(params: PostCashParams) {
        Logger.log("Repository -> PaymentAction -> postCash -> params: $params")
        val body = mapOf("sybebex_id" to params.sybebexId, "currency" to params.currency, "amount" to params.amount)
        fetch(cashFlow, params, params.sybebexId) { service.postCash(body) }
    }

    override suspend fun cancel(params: CancelParams) {
        Logger.log("Repository -> PaymentAction -> cancel -> params: $params")
        fetch(cancelFlow, params, params.paymentIntentId) {
            service.cancelPaymentIntent(params.paymentIntentId, mapOf("stripe_id" to params.stripeId))
        }
    }

    private suspend fun fetch(flow: MutableSharedFlow<DataResource>, params: ConfigEntry, parameter: Int, call: suspend () -> Any?) =
        DataFetcher2(
            outputFlow = flow,
            getters = listOf(EmptyGetter(), object : ApiDataGetter() {
                override suspend fun fetch(): Any? = call()
            }),
            transformers = null,
            resulter = DefaultResulter(source = null),
            failures = failures,
            resourcer = object : ResultBuilder {
                override suspend fun build(result: Resulter.ResulterResult) =
                    DataResource(result.status, result.data, result.error, parameter = parameter, request = params)
            },
        ).fetchAll()
}
