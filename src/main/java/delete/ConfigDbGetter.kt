package delete

import app.contacts.DataFetcher
import app.dao.DaoProvider
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Once the backend has deleted the bank account, its stored row goes too. */
class ConfigDbGetter(
    private val params: BankAccountRepositoryConfig.DeleteParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        daoProvider.bankAccountDao.deleteById(params.bankAccountId)
    }
}
