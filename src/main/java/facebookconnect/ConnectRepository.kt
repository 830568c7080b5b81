package facebookconnect

import app.fetch.DataResource
import com.braredor.kmm.data.config.ConnectRepositoryConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The Facebook connect repository: actionFacebook publishes its result on flow.
 */
interface ConnectRepository {
    val flow: MutableSharedFlow<DataResource>
    suspend fun actionFacebook(params: ConnectRepositoryConfig.ActionFacebookParams)
}
