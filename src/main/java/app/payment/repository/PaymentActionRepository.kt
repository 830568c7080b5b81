package app.payment.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.PaymentActionRepositoryConfig.CancelParams
import com.braredor.kmm.data.config.PaymentActionRepositoryConfig.PostCashParams
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that PaymentActionRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface PaymentActionRepository {
    val cashFlow: MutableSharedFlow<DataResource>
    val cancelFlow: MutableSharedFlow<DataResource>
    suspend fun postCash(params: PostCashParams)
    suspend fun cancel(params: CancelParams)
}
