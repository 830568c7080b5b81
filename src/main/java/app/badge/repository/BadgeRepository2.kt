/*
 * Runs one badge fetch per call. Each call builds database and remote getters, a database writer,
 * a config-backed resulter and a result factory, all bound to that call's params. It hands them to
 * a DataFetcher2 that is given the repository's shared flow. Getters are listed database first,
 * then remote, and nothing but the flow outlives a call.
 */
package app.badge.repository

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import app.network.TokenRefresher
import app.data.sync2.ConfigDataGetter
import app.data.sync2.DbOnlyGetter
import app.data.sync2.RemoteExpandGetter
import app.data.sync2.DbUpdateWriter
import app.data.sync2.ResultFactory
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import logging.Logger
import kotlinx.coroutines.flow.MutableSharedFlow

open class BadgeRepository2(
    private val daoProvider: DaoProvider,
    private val service: TokenRefresher,
    private val failures: List<ErrorHandler>
): BadgeRepository {

    /**
     * Created with defaults, so it replays nothing: only collectors already subscribed when a
     * value is emitted receive it.
     */
    private val flow = MutableSharedFlow<DataResource>()
    override fun resultFlow(): MutableSharedFlow<DataResource> {
        return flow
    }

    override suspend fun fetch(params: BadgeRepositoryConfig.GetParam) {
        Logger.log("Repository -> Badge -> get -> params: $params")

        val dbDataGetter = DbOnlyGetter(
            params,
            daoProvider = daoProvider
        )

        val remoteDataGetter = RemoteExpandGetter(
            params,
            service = service,
        )

        val dbDataWriter = DbUpdateWriter(
            params,
            daoProvider = daoProvider
        )

        val configDataGetter = ConfigDataGetter(
            params,
            daoProvider = daoProvider
        )

        val resulter = DefaultResulter(
            configDataGetter
        )

        val resultFactory = ResultFactory(
            params
        )

        // resultFlow() returns this same flow instance, so whatever the fetcher publishes on it
        // reaches the collectors of resultFlow().
        val fetcher = DataFetcher2(
            resultFlow(),
            listOf(
                dbDataGetter,
                remoteDataGetter
            ),
            listOf(
                dbDataWriter
            ),
            resulter,
            failures,
            resultFactory
        )
        fetcher.fetchAll()
    }
}
