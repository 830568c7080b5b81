package bankaccount.mapping

import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that BankAccountRepository2 provides; each one publishes its result on the matching flow.
 */
interface BankAccountRepository {
    val getFlow: MutableSharedFlow<BankAccountRepositoryState.GetState>
    val postFlow: MutableSharedFlow<BankAccountRepositoryState.PostState>
    val deleteFlow: MutableSharedFlow<BankAccountRepositoryState.DeleteState>
    suspend fun deleteBankAccount(params: BankAccountRepositoryConfig.DeleteParams)
    suspend fun fetchBankAccount(params: BankAccountRepositoryConfig.GetParams)
    suspend fun postBankAccount(params: BankAccountRepositoryConfig.PostParams)
}
