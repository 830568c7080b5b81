package app.datagetter

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.ConfigEntity
import com.braredor.kmm.db.update.SimpleUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/**
 * Internal implementation of DataFetcher. This is used to save the fetched data into local db
 */
internal class DbCacheEvictor(private val daoProvider: DaoProvider) : DataFetcher {

  override suspend fun fetch(result: DataGetter.FetchResult) {
    // Data that came from the database is not saved back into it.
    if (result.origin == DataSource.DB) return
    // Null data means there is nothing to save, so the call ends without writing.
    val configs = result.data as List<ConfigEntity>? ?: return
    configs.forEach {
      SimpleUpserter.save(daoProvider, it)
    }
  }
}
