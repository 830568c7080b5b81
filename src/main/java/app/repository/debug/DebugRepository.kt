/*
 * Runs one data-fetch pipeline per debug request. Each override logs its params, builds a new
 * DataFetcher2 and calls fetchAll on it. Every pipeline has the same shape: EmptyGetter followed
 * by a getter backed by the AppLifecycle service, a single NoOpFetcher transformer, a
 * DefaultResulter over DataGetterFetcher, the shared failure handlers, and a resourcer built from
 * the call's params. Each fetcher is given events as its output flow, and the methods themselves
 * return Unit, so callers observe outcomes by collecting events.
 */
package app.repository.debug

import com.braredor.kmm.data.config.Action401UnderSixteenConfig
import com.braredor.kmm.data.config.Action402
import com.braredor.kmm.data.config.Action426
import com.braredor.kmm.data.config.Action503
import com.braredor.kmm.data.config.DebugAction418
import com.braredor.kmm.data.config.DebugRepositoryAction
import com.braredor.kmm.data.config.DebugRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import app.data.fetch.DataGetterFetcher
import app.data.fetch.NoOpFetcher
import app.fetch.EmptyGetter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import app.network.AppLifecycle
import app.config.remote.RemoteConfigDataGetter
import app.config.remote.SettingsRequestFactory
import serverdown.Error521DataGetter
import serverdown.Error521Params
import app.fetch2.ServiceGetter
import app.fetch2.TimedFetchConfig
import app.sync.remote.ResultMapper
import app.sync.remote.ResultMapperRefresher
import app.sync.remote.ServiceFetcher
import app.sync.remote.ServiceRefresher
import app.config.fetch.ServiceDataGetter
import app.config.fetch.ServiceResultMapper
import app.repository.data.DefaultRequestBuilder
import app.repository.data.ServiceDataGetter as UpgradeRequiredDataGetter
import app.failure.ErrorHandler
import app.fetch.DataResource

/**
 * The class is open so subclasses can override requests. The failures list is passed unchanged to
 * every pipeline, so its handlers apply to all seven calls.
 */
open class DebugRepository(
    private val service: AppLifecycle,
    private val failures: List<ErrorHandler>,
) : debug.DebugRepository {

    /**
     * The same flow is used by every request. It is created with default settings (no replay and
     * no extra buffer), so a value emitted while nobody is collecting is lost, and a late
     * collector sees only later values.
     */
    val events = MutableSharedFlow<DataResource>()

    override suspend fun get503(params: Action503) {
        Logger.log("Repository -> Debug -> get503 -> params: $params")

        // The getters list is ordered, with EmptyGetter before ServiceDataGetter.
        // ServiceResultMapper builds the result resource from params.
        DataFetcher2(
            outputFlow = events,
            getters = listOf(EmptyGetter(), ServiceDataGetter(service)),
            transformers = listOf(NoOpFetcher()),
            resulter = DefaultResulter(DataGetterFetcher()),
            failures = failures,
            resourcer = ServiceResultMapper(params)
        ).fetchAll()
    }

    override suspend fun get418(params: DebugAction418) {
        Logger.log("Repository -> Debug -> get418 -> params: $params")

        // This is the same pipeline as get503, but ServiceGetter does the fetching and
        // TimedFetchConfig wraps params.
        DataFetcher2(
            outputFlow = events,
            getters = listOf(EmptyGetter(), ServiceGetter(service)),
            transformers = listOf(NoOpFetcher()),
            resulter = DefaultResulter(DataGetterFetcher()),
            failures = failures,
            resourcer = TimedFetchConfig(params)
        ).fetchAll()
    }

    override suspend fun get401UnderSixteen(params: Action401UnderSixteenConfig) {
        Logger.log("Repository -> Debug -> get401UnderSixteen -> params: $params")

        // This call uses ServiceRefresher and ResultMapperRefresher. Because a new fetcher is
        // built on each call, no fetcher state carries over between calls.
        DataFetcher2(
            outputFlow = events,
            getters = listOf(EmptyGetter(), ServiceRefresher(service)),
            transformers = listOf(NoOpFetcher()),
            resulter = DefaultResulter(DataGetterFetcher()),
            failures = failures,
            resourcer = ResultMapperRefresher(params)
        ).fetchAll()
    }

    override suspend fun get401(params: DebugRepositoryConfig) {
        Logger.log("Repository -> Debug -> get401 -> params: $params")

        DataFetcher2(
            outputFlow = events,
            getters = listOf(EmptyGetter(), ServiceFetcher(service)),
            transformers = listOf(NoOpFetcher()),
            resulter = DefaultResulter(DataGetterFetcher()),
            failures = failures,
            resourcer = ResultMapper(params)
        ).fetchAll()
    }

    override suspend fun get402(params: Action402) {
        Logger.log("Repository -> Debug -> get402 -> params: $params")

        // RemoteConfigDataGetter does the fetching and SettingsRequestFactory wraps the Action402
        // params.
        DataFetcher2(
            outputFlow = events,
            getters = listOf(EmptyGetter(), RemoteConfigDataGetter(service)),
            transformers = listOf(NoOpFetcher()),
            resulter = DefaultResulter(DataGetterFetcher()),
            failures = failures,
            resourcer = SettingsRequestFactory(params)
        ).fetchAll()
    }

    override suspend fun get426(params: Action426) {
        Logger.log("Repository -> Debug -> get426 -> params: $params")

        // UpgradeRequiredDataGetter is an import alias for the ServiceDataGetter in
        // app.repository.data, which is not the same class used in get503.
        DataFetcher2(
            outputFlow = events,
            getters = listOf(EmptyGetter(), UpgradeRequiredDataGetter(service)),
            transformers = listOf(NoOpFetcher()),
            resulter = DefaultResulter(DataGetterFetcher()),
            failures = failures,
            resourcer = DefaultRequestBuilder(params)
        ).fetchAll()
    }

    override suspend fun get521(params: DebugRepositoryAction) {
        Logger.log("Repository -> Debug -> get521 -> params: $params")

        // Error521Params wraps the DebugRepositoryAction params.
        DataFetcher2(
            outputFlow = events,
            getters = listOf(
                EmptyGetter(),
                Error521DataGetter(service)
            ),
            transformers = listOf(NoOpFetcher()),
            resulter = DefaultResulter(DataGetterFetcher()),
            failures = failures,
            resourcer = Error521Params(params)
        ).fetchAll()
    }
}
