package delete

import app.contacts.DataFetcher
import app.dao.DaoProvider
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Once the backend has deleted the account, its stored user row goes too. */
class DeleteSaver(
    private val params: UserRepositoryConfig.DeleteUserParam,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        daoProvider.userDao().deleteById(params.userId)
    }
}
