/*
 * Serves a name search from the local database as a data getter, marking its results as coming
 * from the database.
 */
package app.datagetter

import app.dao.DaoProvider
import com.braredor.kmm.data.config.HuntGetParams
import com.braredor.kmm.db.query.NameLookupQuery
import com.braredor.kmm.repository.data.getter.CachePolicy
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/**
 * Internal implementation of DataGetter which retrieves data from a DAO provider
 */
internal class DbDataGetter(
    private val params: HuntGetParams,
    private val daoProvider: DaoProvider,
) : DataGetter {

  override val origin: DataSource = DataSource.DB

  override val reliance: CachePolicy = CachePolicy.FRESH

  override suspend fun get(): List<*>? {
    // Uses the query and limit from the params given at construction, so every call runs the same
    // search.
    return NameLookupQuery.searchNames(daoProvider, params.query, params.limit)
  }
}
