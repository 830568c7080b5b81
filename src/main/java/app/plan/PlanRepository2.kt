package app.plan

import app.fetch.DataResource
import kotlinx.coroutines.flow.SharedFlow
import com.braredor.kmm.data.config.PlanRepositoryConfig

/**
 * What PlanRepository does for its callers; PlanRepository implements it.
 */
interface PlanRepository2 {
    val results: SharedFlow<DataResource>
    suspend fun get(params: PlanRepositoryConfig.PlanGetParam)
}
