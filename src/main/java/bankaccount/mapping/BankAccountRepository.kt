package bankaccount.mapping

import app.fetch.DataResource
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that BankAccountRepository2 provides; each one publishes its result on the matching flow.
 */
interface BankAccountRepository {
    val getFlow: MutableSharedFlow<DataResource>
    val postFlow: MutableSharedFlow<DataResource>
    val deleteFlow: MutableSharedFlow<DataResource>
    suspend fun deleteBankAccount(params: BankAccountRepositoryConfig.DeleteParams)
    suspend fun fetchBankAccount(params: BankAccountRepositoryConfig.GetParams)
    suspend fun postBankAccount(params: BankAccountRepositoryConfig.PostParams)
}
