package favorite

import app.fetch.DataResource
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import com.braredor.kmm.data.config.AppConfig.AddFavoriteParam
import com.braredor.kmm.data.config.AppConfig.AddSuggestedFavoriteParam
import com.braredor.kmm.data.config.AppConfig.BabysitterListRequest
import com.braredor.kmm.data.config.AppConfig.ParentListRequest
import com.braredor.kmm.data.config.AppConfig.RemoveFavoriteParam
import com.braredor.kmm.data.config.AppConfig.RemoveSuggestedFavoriteParam

/**
 * What FavoriteRepository does for its callers; FavoriteRepository implements it.
 */
interface FavoriteRepository2 {
    val getFlow: SharedFlow<DataResource>
    val getPaFlow: SharedFlow<DataResource>
    val postFlow: SharedFlow<DataResource>
    val postSuggestedFlow: SharedFlow<DataResource>
    val deleteFlow: SharedFlow<DataResource>
    val deleteSuggestedFlow: SharedFlow<DataResource>
    suspend fun postSuggestedBS(params: AddSuggestedFavoriteParam)
    suspend fun getPA(params: ParentListRequest, employeeId: Long)
    suspend fun deleteBS(params: RemoveFavoriteParam)
    suspend fun postBS(params: AddFavoriteParam)
    suspend fun deleteSuggestedBS(params: RemoveSuggestedFavoriteParam)
    suspend fun getBS(params: BabysitterListRequest, employeeId: Long)

    // The smart alert (soldenor) view models' forms: the favorite babysitters loaded, those
    // removed, and the load itself (employeeId 0 for none).
    fun observeFavorites(): kotlinx.coroutines.flow.Flow<FavoriteResult> =
        kotlinx.coroutines.flow.merge(getFlow, postFlow).map { FavoriteResult(it) }

    fun observeRemovals(): kotlinx.coroutines.flow.Flow<FavoriteResult> = deleteFlow.map { FavoriteResult(it) }

    suspend fun fetchBabysitterList(params: BabysitterListRequest, employeeId: Long) = getBS(params, employeeId)
}

/** A favorites result with the users it carries typed. */
class FavoriteResult(val resource: DataResource) {
    class Users(val data: List<app.model.User>?)

    val expand: app.expand.Expand? get() = resource.expand
    val status: DataResource.Status get() = resource.status
    val error: app.errors.RepositoryError? get() = resource.error
    val parameter: Int? get() = resource.parameterAsInt
    val data: Users? get() = (resource.data as? app.model.InfoList)?.let { Users(it.data?.filterIsInstance<app.model.User>()) }
}
