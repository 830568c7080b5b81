package favorite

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
    val getFlow: SharedFlow<Any?>
    val getPaFlow: SharedFlow<Any?>
    val postFlow: SharedFlow<Any?>
    val postSuggestedFlow: SharedFlow<Any?>
    val deleteFlow: SharedFlow<Any?>
    val deleteSuggestedFlow: SharedFlow<Any?>
    suspend fun postSuggestedBS(params: AddSuggestedFavoriteParam)
    suspend fun getPA(params: ParentListRequest, employeeId: Long)
    suspend fun deleteBS(params: RemoveFavoriteParam)
    suspend fun postBS(params: AddFavoriteParam)
    suspend fun deleteSuggestedBS(params: RemoveSuggestedFavoriteParam)
    suspend fun getBS(params: BabysitterListRequest, employeeId: Long)
}
