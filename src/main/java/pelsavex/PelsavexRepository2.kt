package pelsavex

import app.fetch.DataResource
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that PelsavexRepository provides; each one publishes its result on the matching flow.
 */
interface PelsavexRepository2 {
    val results: MutableSharedFlow<DataResource>
    val postPendingResults: MutableSharedFlow<DataResource>
    val postPendingsResults: MutableSharedFlow<DataResource>
    suspend fun postPendings( params: PelsavexRepositoryConfig.PostParams, )
    suspend fun postPending( params: PelsavexRepositoryConfig.PostParam, )
    suspend fun get( params: PelsavexRepositoryConfig.GetParams, timestamp: Long, )
}
