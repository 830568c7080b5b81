/*
 * Loads three kinds of chat configuration through one shared pipeline. Each call logs its params
 * and builds, for those params, a database getter, a remote getter, a cache writer, a data source
 * wrapped in DefaultResulter and a result factory. It hands them all to a DataFetcher whose output
 * goes into one of three shared flows. The flows are the only state kept between calls, since
 * every helper is created anew per call, and the single ErrorHandler list is shared by all three
 * pipelines. The pairing is fixed: fetchSettings feeds flagsFlow, fetchFlags feeds limitsFlow and
 * fetchLimits feeds settingsFlow.
 */
package chatrepo

import app.failure.ErrorHandler
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatBSParams
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPASybebexParams
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPAParams
import com.braredor.kmm.repository.chat.get.SybebexChatDbGetter
import com.braredor.kmm.repository.chat.get.SybebexChatDbSaver
import com.braredor.kmm.repository.chat.get.SybebexChatRemoteGetter
import com.braredor.kmm.repository.chat.get.SybebexChatResultMapper
import com.braredor.kmm.repository.chat.get.ChatDbGetter
import com.braredor.kmm.repository.chat.get.ChatDbSaver
import com.braredor.kmm.repository.chat.get.ChatGetLocal
import com.braredor.kmm.repository.chat.get.ChatGetLocalSource
import com.braredor.kmm.repository.chat.get.ChatGetRemote
import com.braredor.kmm.repository.chat.get.ChatGetResultFactory
import com.braredor.kmm.repository.chat.get.ChatGetSource
import com.braredor.kmm.repository.chat.get.ChatGetUpdater
import com.braredor.kmm.repository.chat.get.ChatPagingGetter
import com.braredor.kmm.repository.chat.get.ChatRemoteGetter
import com.braredor.kmm.repository.chat.get.ChatResultMapper
import com.braredor.kmm.repository.data.fetcher.DataFetcher
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import app.dao.DaoProvider
import app.fetch.DataResource2
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import app.network.PaymentService

class ChatRepository(
    private val daoProvider: DaoProvider,
    private val service: PaymentService,
    private val failures: List<ErrorHandler>,
) : ConfigSource {
    /**
     * Created with no replay and no buffer, so a collector only receives values emitted after it
     * subscribes; the property and the matching ConfigSource function hand out the same instance.
     */
    val flagsFlow = MutableSharedFlow<DataResource2>()
    val limitsFlow = MutableSharedFlow<DataResource2>()
    val settingsFlow = MutableSharedFlow<DataResource2>()

    /**
     * What each override returns is the mutable flow itself, not a read-only view of it.
     */
    override fun flagsFlow() = flagsFlow
    override fun limitsFlow() = limitsFlow
    override fun settingsFlow() = settingsFlow

    /**
     * Getters are passed database first, then remote; the ChatGetUpdater interceptor and the
     * ChatGetSource behind the resulter use the same params, and timestamp goes only to
     * ChatGetResultFactory.
     */
    override suspend fun fetchSettings(params: ChatGetChatBSParams, timestamp: Long) {
        Logger.info("Repository -> Chat -> getBS -> params: $params")

        val local = ChatGetLocal(params, daoProvider)
        val remote = ChatGetRemote(params, service)
        val dataUpdater = ChatGetUpdater(params, daoProvider)
        val dataSource = ChatGetSource(params, daoProvider)
        val resulter = DefaultResulter(dataSource)
        val resultBuilder = ChatGetResultFactory(params, timestamp)

        // The fetcher is built and run in one expression, so nothing holds it after this
        // suspending call returns.
        DataFetcher(
            outputFlow = flagsFlow,
            getters = listOf(local, remote),
            interceptors = listOf(dataUpdater),
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder
        ).fetch()
    }

    /**
     * Same pipeline as fetchSettings, built from ChatDbGetter, ChatRemoteGetter, ChatDbSaver,
     * ChatPagingGetter and ChatResultMapper, with output into limitsFlow.
     */
    override suspend fun fetchFlags(params: ChatGetChatPAParams, timestamp: Long) {
        Logger.info("Repository -> Chat -> getPA -> params: $params")

        val local = ChatDbGetter(params, daoProvider)
        val remote = ChatRemoteGetter(params, service)
        val dataUpdater = ChatDbSaver(params, daoProvider)
        val dataSource = ChatPagingGetter(params, daoProvider)
        val resulter = DefaultResulter(dataSource)
        val resultBuilder = ChatResultMapper(params, timestamp)

        DataFetcher(
            outputFlow = limitsFlow,
            getters = listOf(local, remote),
            interceptors = listOf(dataUpdater),
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder
        ).fetch()
    }

    /**
     * Same pipeline again with the Sybebex getters, saver and mapper and ChatGetLocalSource as the
     * data source, with output into settingsFlow.
     */
    override suspend fun fetchLimits(params: ChatGetChatPASybebexParams, timestamp: Long) {
        Logger.info("Repository -> Chat -> getSybebexPA -> params: $params")

        val local = SybebexChatDbGetter(params, daoProvider)
        val remote = SybebexChatRemoteGetter(params, service)
        val dataUpdater = SybebexChatDbSaver(params, daoProvider)
        val dataSource = ChatGetLocalSource(params, daoProvider)
        val resulter = DefaultResulter(dataSource)
        val resultBuilder = SybebexChatResultMapper(params, timestamp)

        DataFetcher(
            outputFlow = settingsFlow,
            getters = listOf(local, remote),
            interceptors = listOf(dataUpdater),
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder
        ).fetch()
    }
}
