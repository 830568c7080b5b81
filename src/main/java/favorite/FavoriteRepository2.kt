package favorite

import app.fetch.DataResource
import kotlinx.coroutines.flow.SharedFlow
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
}
