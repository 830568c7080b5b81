package app.payment.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PaymentIntentGetParam
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSybebexParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PutPaymentIntentSybebexParams
import kotlinx.coroutines.flow.MutableSharedFlow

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
}
