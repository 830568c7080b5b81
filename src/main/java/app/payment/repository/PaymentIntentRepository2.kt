package app.payment.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PaymentIntentGetParam
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSybebexParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PutPaymentIntentSybebexParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * Operations that PaymentIntentRepository provides; each one publishes its result on the matching flow.
 */
interface PaymentIntentRepository2 {
    val intentFlow: MutableSharedFlow<DataResource>
    val sybebexFlow: MutableSharedFlow<DataResource>
    val freeFlow: MutableSharedFlow<DataResource>
    val subscriptionFlow: MutableSharedFlow<DataResource>
    val putSybebexFlow: MutableSharedFlow<DataResource>
    suspend fun postSybebex(params: PostPaymentIntentSybebexParams)
    suspend fun putSybebex(params: PutPaymentIntentSybebexParams)
    suspend fun postSubscription(params: PostPaymentIntentSubscriptionParams)
    suspend fun postFree(params: PostPaymentIntentFreeParams)
    suspend fun get(params: PaymentIntentGetParam)

    // The babysitting payment results (post and put) under the names the application details read.
    fun observeConfig(): kotlinx.coroutines.flow.Flow<DataResource> = sybebexFlow
    fun observeStates(): kotlinx.coroutines.flow.Flow<DataResource> = putSybebexFlow
    // The same results as the user details sync reads them.
    val intents: kotlinx.coroutines.flow.Flow<DataResource> get() = sybebexFlow
    val updates: kotlinx.coroutines.flow.Flow<DataResource> get() = putSybebexFlow
    // The subscription intents as created and as read back after confirming, typed (subscription status).
    fun creationFlow(): kotlinx.coroutines.flow.Flow<PaymentIntentResult> = subscriptionFlow.map(::PaymentIntentResult)
    fun confirmationFlow(): kotlinx.coroutines.flow.Flow<PaymentIntentResult> = intentFlow.map(::PaymentIntentResult)
}

/** A payment intent result with its intent typed. */
class PaymentIntentResult(resource: DataResource) {
    val status: DataResource.Status = resource.status
    val data: app.model.PaymentIntent? = resource.data as? app.model.PaymentIntent
}
