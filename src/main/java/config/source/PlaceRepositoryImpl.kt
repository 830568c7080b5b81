/*
 * Loads place data for the given params by building a DataFetcher2 pipeline and running it with
 * fetchAll. The pipeline has getters, a database saver, a database-backed resulter and a result
 * builder. The fetcher receives the repository's shared flow, which observe() also hands to
 * callers, so both sides share one stream.
 */
package config.source

import app.dao.DaoProvider
import app.fetch.EmptyGetter
import app.network.TokenStore
import com.braredor.kmm.client.remote.RemoteVersion
import com.braredor.kmm.data.config.PlaceRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.place.get.PlaceDbGetter
import com.braredor.kmm.repository.place.get.PlaceDbSaver
import com.braredor.kmm.repository.place.get.PlaceGeocodeGetter
import com.braredor.kmm.repository.place.get.PlaceResultBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import app.failure.ErrorHandler
import roles.RoleProvider

open class PlaceRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: TokenStore,
    private val failures: List<ErrorHandler>,
    private val config: RemoteVersion,
    private val pojoCoreFactory: RoleProvider
) : ConfigSource {

    /**
     * No replay is configured, so a collector sees only values emitted after it subscribes.
     */
    private val flow = MutableSharedFlow<Any>()
    override suspend fun load(params: PlaceRepositoryConfig.PlaceGetParams) {
        Logger.log("Repository -> Place -> get -> params: $params")
        // Every stage gets the same params object, so the getters, the saver and the database
        // reader all address one place.
        DataFetcher2(
            observe(),
            getters = listOf(EmptyGetter(), PlaceGeocodeGetter(params, service, config)),
            transformers = listOf(PlaceDbSaver(params, daoProvider)),
            resulter = DefaultResulter(PlaceDbGetter(params, daoProvider)),
            failures = failures,
            resourcer = PlaceResultBuilder(params)
        ).fetchAll()
    }

    override fun observe() = flow

}
