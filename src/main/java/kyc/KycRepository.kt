package kyc

import app.fetch.DataResource
import com.braredor.kmm.data.config.KycRepositoryConfig
import kotlinx.coroutines.flow.Flow

/**
 * The kyc operations that KycRepositoryImpl provides; the post result is published on the kyc flow.
 */
interface KycRepository {
    fun kycFlow(): Flow<DataResource>
    fun kycPostResult(): Flow<DataResource>
    suspend fun postKyc(params: KycRepositoryConfig.KycPostParams)
}
