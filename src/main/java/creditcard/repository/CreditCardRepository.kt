package creditcard.repository

import com.braredor.kmm.data.config.CardConfig

/**
 * The operations that CreditCardRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface CreditCardRepository {
    val cardFlow: CardFlow
    val createFlow: CreateCreditCardFlow
    val updateFlow: UpdateCreditCardFlow
    val deleteFlow: DeleteCreditCardFlow
    suspend fun fetchCard(params: CardConfig.BillingEvent)
    suspend fun createCard(params: CardConfig.CardCreateParams)
    suspend fun updateCard(params: CardConfig.CardUpdateParams)
    suspend fun deleteCard(params: CardConfig.ActionEvent)
}
