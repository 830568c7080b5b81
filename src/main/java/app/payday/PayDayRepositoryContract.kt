package app.payday

import com.braredor.kmm.data.config.PayDayRepositoryConfig.PutActiveParams
import com.braredor.kmm.data.config.PayDayRepositoryConfig.PutTimeParams
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that PayDayRepository provides; each one publishes its result on the matching flow.
 */
interface PayDayRepositoryContract {
    val outputFlow: MutableSharedFlow<Any>
    suspend fun putActive(params: PutActiveParams)
    suspend fun putTime(params: PutTimeParams)
}
