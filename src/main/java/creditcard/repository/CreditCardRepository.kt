package creditcard.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that CreditCardRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface CreditCardRepository {
    val cardFlow: MutableSharedFlow<DataResource>
    val createFlow: MutableSharedFlow<DataResource>
    val updateFlow: MutableSharedFlow<DataResource>
    val deleteFlow: MutableSharedFlow<DataResource>
    suspend fun fetchCard(params: CardConfig.BillingEvent)
    suspend fun createCard(params: CardConfig.CardCreateParams)
    suspend fun updateCard(params: CardConfig.CardUpdateParams)
    suspend fun deleteCard(params: CardConfig.ActionEvent)
}
