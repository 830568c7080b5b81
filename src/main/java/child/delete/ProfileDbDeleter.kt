package child.delete

import app.contacts.DataFetcher
import app.dao.DaoProvider
import com.braredor.kmm.data.config.ChildRepositoryConfig.DeleteParams
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Once the server has deleted the child, removes the stored child too. */
class ProfileDbDeleter(
    private val params: DeleteParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        daoProvider.childDao.delete(params.childId)
    }
}
