package app.history

import app.fetch.DataResource
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryBSParams
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryPAFailedParams
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryPASuccessParams
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryToRateBabysittingsParams
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that HistoryRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface HistoryRepository2 {
    val paSuccessFlow: MutableSharedFlow<DataResource>
    val paFailedFlow: MutableSharedFlow<DataResource>
    val toRateFlow: MutableSharedFlow<DataResource>
    val bsFlow: MutableSharedFlow<DataResource>
    suspend fun fetchBs(params: GetHistoryBSParams, timestamp: Long)
    suspend fun fetchPaFailed(params: GetHistoryPAFailedParams, timestamp: Long)
    suspend fun fetchPaSuccess(params: GetHistoryPASuccessParams, timestamp: Long)
    suspend fun fetchToRate(params: GetHistoryToRateBabysittingsParams, timestamp: Long)
}
