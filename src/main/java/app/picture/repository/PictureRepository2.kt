package app.picture.repository

import app.fetch.DataResource2
import app.fetch.DataResource
import com.braredor.kmm.data.config.PictureRepositoryConfig.DeleteParams
import com.braredor.kmm.data.config.PictureRepositoryConfig.GetParams
import com.braredor.kmm.data.config.PictureRepositoryConfig.PostParams
import com.braredor.kmm.data.config.PictureRepositoryConfig.PostParams2
import com.braredor.kmm.data.config.PictureRepositoryConfig.PutDefaultParams2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * The operations that PictureRepository provides; each one publishes its result on the matching flow.
 */
interface PictureRepository2 {
    val postFlow: MutableSharedFlow<DataResource>
    val postBatchFlow: MutableSharedFlow<DataResource2>
    val getFlow: MutableSharedFlow<DataResource>
    val putFlow: MutableSharedFlow<DataResource2>
    val updateFlow: MutableSharedFlow<DataResource>
    val deleteFlow: MutableSharedFlow<DataResource>
    suspend fun getPicture(params: GetParams)
    suspend fun postPictureFile(params: PostParams)
    suspend fun postPictureBatch(params: PostParams2)
    suspend fun putPicture(params: PutDefaultParams2)
    suspend fun deletePicture(params: DeleteParams)

    /** The results that carry the user's pictures (UserPictureManager): updates, and the put results as DataResource. */
    fun userPicturesFlow(): Flow<DataResource> = updateFlow
    fun userRefreshFlow(): Flow<DataResource> =
        putFlow.map { DataResource(it.status, it.data, it.error, request = it.request) }
}
