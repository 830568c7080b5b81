/*
 * Loads six kinds of home-screen data through one shared pipeline. Each method pairs a local
 * getter with a remote getter, and adds one saver that writes fetched data to the database, a
 * database source wrapped in a DefaultResulter, and a mapper stamped with the caller's timestamp.
 * It hands all of these to a new DataFetcher2 and awaits its fetchAll. The class owns seven shared
 * flows, and each fetch method passes one of them as the output flow. The public getters expose
 * the same flow instances, so callers collect from a getter to see a fetch's output.
 */
package app.config

import app.dao.DaoProvider
import app.failure.ErrorHandler
import app.fetch.EmptyGetter
import logging.Logger
import app.network.SettingsService
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.home.get.paged.PageDbSaver
import com.braredor.kmm.repository.home.get.paged.PageLocalLoader
import com.braredor.kmm.repository.home.get.paged.PageQueryGetter
import com.braredor.kmm.repository.home.get.paged.PageResultMapper
import com.braredor.kmm.repository.home.get.paged.RemotePageGetter
import com.braredor.kmm.repository.home.get.sitter.HomeSybebexListSaver
import com.braredor.kmm.repository.home.get.sitter.HomeSybebexSaver
import com.braredor.kmm.repository.home.get.sitter.BabysitterDbSaver
import com.braredor.kmm.repository.home.get.sitter.HomeBsDbGetter
import com.braredor.kmm.repository.home.get.sitter.HomeBsLocalGetter
import com.braredor.kmm.repository.home.get.sitter.HomeBsPassthroughGetter
import com.braredor.kmm.repository.home.get.sitter.HomeBsRemoteGetter
import com.braredor.kmm.repository.home.get.sitter.HomeBsResultMapper
import com.braredor.kmm.repository.home.get.sitter.HomeBsSaver
import com.braredor.kmm.repository.home.get.sitter.HomeDayListLocalSource
import com.braredor.kmm.repository.home.get.sitter.HomeDayLocalSource
import com.braredor.kmm.repository.home.get.sitter.HomeDaysRangeGetter
import com.braredor.kmm.repository.home.get.sitter.HomeDaysRangeResultMapper
import com.braredor.kmm.repository.home.get.sitter.HomeDaysRangeSaver
import com.braredor.kmm.repository.home.get.sitter.HomeLastDayLimitGetter
import com.braredor.kmm.repository.home.get.sitter.HomeLastDayLimitResultMapper
import com.braredor.kmm.repository.home.get.sitter.HomeNextIdGetter
import com.braredor.kmm.repository.home.get.sitter.HomeNextIdResultMapper
import com.braredor.kmm.repository.home.get.sitter.HomeQuerySource
import com.braredor.kmm.repository.home.get.sitter.HomeScoredDayGetter
import com.braredor.kmm.repository.home.get.sitter.HomeScoredDayResultMapper
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Open so it can be subclassed; the same failures list goes to every DataFetcher2 built here,
 * daoProvider goes to each database helper and service to each remote getter.
 */
open class HomeRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: SettingsService,
    private val failures: List<ErrorHandler>
): ConfigRepository {

    /**
     * Each flow is a MutableSharedFlow with default settings, so it has no replay and no buffer: a
     * value emitted while nobody collects is dropped, and an emit suspends until current
     * collectors take it. Collectors therefore have to subscribe before the matching fetch method
     * runs if they want its result.
     */
    private val paFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    private val favoritesFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    /**
     * Each public getter returns the flow one fetch method writes to: getSettingsFlow for
     * getHomeBSFavorites, getLimitsFlow for getHomeBSDays, getRegionsFlow for getHomeBSDays2,
     * getFeaturesFlow for getHomeBSDay, getConfigFlow for getHomeBSBooked and getCurrenciesFlow
     * for getHomePA.
     */
    override fun getSettingsFlow(): MutableSharedFlow<Any?> = favoritesFlow

    private val daysFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    override fun getLimitsFlow(): MutableSharedFlow<Any?> = daysFlow

    private val days2Flow: MutableSharedFlow<Any?> = MutableSharedFlow()
    override fun getRegionsFlow(): MutableSharedFlow<Any?> = days2Flow

    private val dayBsFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    private val dayBs2Flow: MutableSharedFlow<Any?> = MutableSharedFlow()
    override fun getFeaturesFlow(): MutableSharedFlow<Any?> = dayBs2Flow

    private val bookedFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    override fun getConfigFlow(): MutableSharedFlow<Any?> = bookedFlow

    override fun getCurrenciesFlow(): MutableSharedFlow<Any?> = paFlow
    /**
     * No fetch method in this class passes dayBsFlow as an output flow, so nothing here emits into
     * the flow returned by getVersionFlow.
     */
    override fun getVersionFlow(): MutableSharedFlow<Any?> = dayBsFlow

    /**
     * Fetches a single scored day with an EmptyGetter in the local slot and HomeScoredDayGetter as
     * the remote getter; HomeSybebexSaver stores what is fetched, HomeBsPassthroughGetter backs
     * the resulter, and results are published on getFeaturesFlow.
     */
    override suspend fun getHomeBSDay(
        params: HomeRepositoryConfig.GetHomeBSDayParams,
        timestamp: Long
    ) {
        Logger.log2("Repository -> Home -> getDayBS2 -> params: $params")
        // Every helper is built fresh from this call's params, so no getter, saver or mapper is
        // reused across calls.
        val dataGetter: DataGetter = EmptyGetter()
        val remoteGetter: DataGetter = HomeScoredDayGetter(params = params, service = service)
        val sourceDataqueries =
            HomeSybebexSaver(params = params, daoProvider = daoProvider)
        val sitterGetter =
            HomeBsPassthroughGetter(params = params, daoProvider = daoProvider)
        val resulter = DefaultResulter(source = sitterGetter)
        val resultMapper =
            HomeScoredDayResultMapper(params = params, timestamp = timestamp)
        // Getters are listed local first, then remote, in all six methods; fetchAll is awaited, so
        // this function returns only after it does.
        DataFetcher2(
            outputFlow = getFeaturesFlow(),
            getters = listOf(dataGetter, remoteGetter),
            transformers = listOf(sourceDataqueries),
            resulter = resulter,
            failures = failures,
            resourcer = resultMapper
        ).fetchAll()
    }

    /**
     * Same shape as getHomeBSDay with list variants: HomeLastDayLimitGetter fetches,
     * HomeSybebexListSaver writes the list, HomeDayListLocalSource feeds the resulter, and output
     * goes to getLimitsFlow.
     */
    override suspend fun getHomeBSDays(
        params: HomeRepositoryConfig.GetHomeBSDaysParams,
        timestamp: Long
    ) {
        Logger.log2("Repository -> Home -> getDaysBS -> params: $params")
        val dataGetter: DataGetter = EmptyGetter()
        val remoteGetter: DataGetter = HomeLastDayLimitGetter(params = params, service = service)
        val sourceDataqueries =
            HomeSybebexListSaver(params = params, daoProvider = daoProvider)
        val sitterGetter =
            HomeDayListLocalSource(params = params, daoProvider = daoProvider)
        val resulter = DefaultResulter(source = sitterGetter)
        val resultMapper =
            HomeLastDayLimitResultMapper(params = params, timestamp = timestamp)
        DataFetcher2(
            outputFlow = getLimitsFlow(),
            getters = listOf(dataGetter, remoteGetter),
            transformers = listOf(sourceDataqueries),
            resulter = resulter,
            failures = failures,
            resourcer = resultMapper
        ).fetchAll()
    }

    /**
     * One of two methods whose local slot holds a database getter (HomeBsLocalGetter) rather than
     * an EmptyGetter; the timestamp reaches the mapper as startTime and output goes to
     * getConfigFlow.
     */
    override suspend fun getHomeBSBooked(
        params: HomeRepositoryConfig.GetHomeBSBookedParams,
        timestamp: Long
    ) {
        Logger.log2("Repository -> Home -> getBookedBS -> params: $params")
        val dataGetter: DataGetter = HomeBsLocalGetter(params = params, daoProvider = daoProvider)
        val remoteGetter: DataGetter = HomeBsRemoteGetter(params = params, service = service)
        val sourceDataqueries =
            HomeBsSaver(params = params, daoProvider = daoProvider)
        val sitterGetter =
            HomeBsDbGetter(params = params, daoProvider = daoProvider)
        val resulter = DefaultResulter(source = sitterGetter)
        val resultMapper =
            HomeBsResultMapper(params = params, startTime = timestamp)
        DataFetcher2(
            outputFlow = getConfigFlow(),
            getters = listOf(dataGetter, remoteGetter),
            transformers = listOf(sourceDataqueries),
            resulter = resulter,
            failures = failures,
            resourcer = resultMapper
        ).fetchAll()
    }

    /**
     * The other method with a database getter, PageLocalLoader; saver, query getter and mapper all
     * share params, the mapper takes the timestamp as cacheTime, and results go to
     * getCurrenciesFlow.
     */
    override suspend fun getHomePA(params: HomeRepositoryConfig.GetHomePAParams, timestamp: Long) {
        Logger.log2("Repository -> Home -> getPA -> params: $params")
        val dataGetter: DataGetter = PageLocalLoader(params = params, daoProvider = daoProvider)
        val remoteGetter: DataGetter = RemotePageGetter(params = params, service = service)
        val sourceDataqueries = PageDbSaver(
            params = params,
            daoProvider = daoProvider
        )
        val sitterGetter =
            PageQueryGetter(params = params, daoProvider = daoProvider)
        val resulter = DefaultResulter(source = sitterGetter)
        val resultMapper =
            PageResultMapper(params = params, cacheTime = timestamp)
        DataFetcher2(
            outputFlow = getCurrenciesFlow(),
            getters = listOf(dataGetter, remoteGetter),
            transformers = listOf(sourceDataqueries),
            resulter = resulter,
            failures = failures,
            resourcer = resultMapper
        ).fetchAll()
    }

    /**
     * Remote fetch through HomeNextIdGetter with an EmptyGetter in the local slot;
     * BabysitterDbSaver stores the result, HomeQuerySource backs the resulter, and output is
     * published on getSettingsFlow.
     */
    override suspend fun getHomeBSFavorites(
        params: HomeRepositoryConfig.GetHomeBSFavoritesParams,
        timestamp: Long
    ) {
        Logger.log2("Repository -> Home -> getFavoritesBS -> params: $params")
        val dataGetter: DataGetter = EmptyGetter()
        val remoteGetter: DataGetter = HomeNextIdGetter(params = params, service = service)
        val sourceDataqueries =
            BabysitterDbSaver(params = params, daoProvider = daoProvider)
        val sitterGetter =
            HomeQuerySource(params = params, daoProvider = daoProvider)
        val resulter = DefaultResulter(source = sitterGetter)
        val resultMapper =
            HomeNextIdResultMapper(params = params, timestamp = timestamp)
        DataFetcher2(
            outputFlow = getSettingsFlow(),
            getters = listOf(dataGetter, remoteGetter),
            transformers = listOf(sourceDataqueries),
            resulter = resulter,
            failures = failures,
            resourcer = resultMapper
        ).fetchAll()
    }

    /**
     * Range variant of the day fetch: HomeDaysRangeGetter fetches, HomeDaysRangeSaver stores,
     * HomeDayLocalSource backs the resulter, and results go to getRegionsFlow.
     */
    override suspend fun getHomeBSDays2(
        params: HomeRepositoryConfig.GetHomeBSDays2Params,
        timestamp: Long
    ) {
        Logger.log2("Repository -> Home -> getDaysBS2 -> params: $params")
        val dataGetter: DataGetter = EmptyGetter()
        val remoteGetter: DataGetter = HomeDaysRangeGetter(params = params, service = service)
        val sourceDataqueries =
            HomeDaysRangeSaver(params = params, daoProvider = daoProvider)
        val sitterGetter =
            HomeDayLocalSource(params = params, daoProvider = daoProvider)
        val resulter = DefaultResulter(source = sitterGetter)
        val resultMapper =
            HomeDaysRangeResultMapper(params = params, timestamp = timestamp)
        DataFetcher2(
            outputFlow = getRegionsFlow(),
            getters = listOf(dataGetter, remoteGetter),
            transformers = listOf(sourceDataqueries),
            resulter = resulter,
            failures = failures,
            resourcer = resultMapper
        ).fetchAll()
    }
}
