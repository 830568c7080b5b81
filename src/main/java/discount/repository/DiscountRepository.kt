package discount.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.DiscountRepositoryConfig.GetParam
import com.braredor.kmm.data.config.DiscountRepositoryConfig.GetParams
import com.braredor.kmm.data.config.DiscountRepositoryConfig.PostParams
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that DiscountRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface DiscountRepository {
    val discountFlow: MutableSharedFlow<DataResource>
    val discountsFlow: MutableSharedFlow<DataResource>
    val postResultFlow: MutableSharedFlow<DataResource>
    suspend fun getDiscount(params: GetParam)
    suspend fun getDiscounts(params: GetParams)
    suspend fun post(params: PostParams)
}
