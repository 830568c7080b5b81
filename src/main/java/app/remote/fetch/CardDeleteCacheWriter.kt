package app.remote.fetch

import app.contacts.DataFetcher
import app.dao.DaoProvider
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Once the server has deleted the credit card, removes the stored card too. */
class CardDeleteCacheWriter(
    private val params: CardConfig.ActionEvent,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        if (result.origin == DataSource.DB) return
        daoProvider.creditCardDao.delete(params.creditCardId)
    }
}
