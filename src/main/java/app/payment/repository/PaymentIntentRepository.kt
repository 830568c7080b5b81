/*
 * Sends each payment intent request through a DataFetcher2 pipeline and publishes the results on a
 * separate shared flow for each operation. Every call builds new collaborators for its params: a
 * local getter and then a remote getter, one saver as the only transformer, a DefaultResulter
 * whose source is a DAO-backed getter, and a result builder. It then suspends on fetchAll. Only
 * the flows and the failure handlers are shared between calls, so two concurrent calls to the same
 * method publish to the same flow.
 */
package app.payment.repository

import app.dao.DaoProvider
import app.failure.ErrorHandler
import app.fetch.DataResource
import app.fetch.EmptyGetter
import logging.Logger
import app.network.ItemLoader
import app.repository.payment.PaymentIntentDataGetter
import app.repository.payment.PaymentIntentFetcher
import app.repository.payment.PaymentIntentResultBuilder
import app.repository.payment.PaymentIntentUpdater
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PaymentIntentGetParam
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSybebexParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PutPaymentIntentSybebexParams
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow
import payment.fetch.DbUpdateSaver
import payment.fetch.ItemDbGetter
import payment.fetch.PaymentRemoteGetter
import payment.fetch.PaymentRequestFactory
import plandata.PlanCacheWriter
import plandata.PlanDbGetter
import plandata.PlanRemoteGetter
import plandata.PlanRequestFactory
import data.sync.DaoBackedGetter
import data.sync.RemoteSybebexGetter
import data.sync.ResultParamsBuilder

/**
 * failures is the one list handed to every DataFetcher2 built here.
 */
open class PaymentIntentRepository(
    private val daoProvider: DaoProvider,
    private val service: ItemLoader,
    private val failures: List<ErrorHandler>,
) : PaymentIntentRepository2 {

    /**
     * These flows are created without replay or buffer, so a value emitted while no collector is
     * subscribed is not kept. Collectors should subscribe before calling the matching method.
     */
    override val intentFlow = MutableSharedFlow<DataResource>()
    override val sybebexFlow = MutableSharedFlow<DataResource>()
    override val freeFlow = MutableSharedFlow<DataResource>()
    override val subscriptionFlow = MutableSharedFlow<DataResource>()
    override val putSybebexFlow = MutableSharedFlow<DataResource>()

    /**
     * Posts a sybebex intent using the data.sync collaborators; its results go to sybebexFlow, not
     * to putSybebexFlow.
     */
    override suspend fun postSybebex(params: PostPaymentIntentSybebexParams) {
        Logger.log("Repository -> PaymentIntent -> postSybebex -> params: $params")
        // The four post and put methods put EmptyGetter in the local slot; only get passes a real
        // local getter.
        val local = EmptyGetter()
        val remote = RemoteSybebexGetter(params, service)
        // Written fully qualified because the imported DbUpdateSaver is the payment.fetch class
        // used by putSybebex.
        val saver = data.sync.DbUpdateSaver(params, daoProvider)
        // This getter is named updater but is passed as the DefaultResulter's source, not as a
        // getter. Every method wires its DAO getter this way.
        val updater = DaoBackedGetter(params, daoProvider)
        val resulter = DefaultResulter(source = updater)
        val fetcher = ResultParamsBuilder(params)
        // The getters are listed local before remote, and the call suspends until fetchAll
        // returns.
        DataFetcher2(
            outputFlow = sybebexFlow,
            getters = listOf(local, remote),
            transformers = listOf(saver),
            resulter = resulter,
            failures = failures,
            resourcer = fetcher,
        ).fetchAll()
    }

    /**
     * Uses the same pipeline as postSybebex, but with the payment.fetch classes imported at the
     * top, and publishes to putSybebexFlow.
     */
    override suspend fun putSybebex(params: PutPaymentIntentSybebexParams) {
        Logger.log("Repository -> PaymentIntent -> putSybebex -> params: $params")
        val local = EmptyGetter()
        val remote = PaymentRemoteGetter(params, service)
        val saver = DbUpdateSaver(params, daoProvider)
        val updater = ItemDbGetter(params, daoProvider)
        val resulter = DefaultResulter(source = updater)
        val fetcher = PaymentRequestFactory(params)
        DataFetcher2(
            outputFlow = putSybebexFlow,
            getters = listOf(local, remote),
            transformers = listOf(saver),
            resulter = resulter,
            failures = failures,
            resourcer = fetcher,
        ).fetchAll()
    }

    /**
     * Subscription intents go through the plandata classes and publish to subscriptionFlow.
     */
    override suspend fun postSubscription(params: PostPaymentIntentSubscriptionParams) {
        Logger.log("Repository -> PaymentIntent -> postSubscription -> params: $params")
        val local = EmptyGetter()
        val remote = PlanRemoteGetter(params, service)
        val saver = PlanCacheWriter(params, daoProvider)
        val updater = PlanDbGetter(params, daoProvider)
        val resulter = DefaultResulter(source = updater)
        val fetcher = PlanRequestFactory(params)
        DataFetcher2(
            outputFlow = subscriptionFlow,
            getters = listOf(local, remote),
            transformers = listOf(saver),
            resulter = resulter,
            failures = failures,
            resourcer = fetcher,
        ).fetchAll()
    }

    /**
     * Free intents use the app.repository.payment classes and publish to freeFlow.
     */
    override suspend fun postFree(params: PostPaymentIntentFreeParams) {
        Logger.log("Repository -> PaymentIntent -> postFree -> params: $params")
        val local = EmptyGetter()
        val remote = PaymentIntentDataGetter(params, service)
        val saver = PaymentIntentUpdater(params, daoProvider)
        val updater = PaymentIntentFetcher(params, daoProvider)
        val resulter = DefaultResulter(source = updater)
        val fetcher = PaymentIntentResultBuilder(params)
        DataFetcher2(
            outputFlow = freeFlow,
            getters = listOf(local, remote),
            transformers = listOf(saver),
            resulter = resulter,
            failures = failures,
            resourcer = fetcher,
        ).fetchAll()
    }

    /**
     * Reads an intent through settings classes referenced by full name rather than imported, and
     * publishes to intentFlow.
     */
    override suspend fun get(params: PaymentIntentGetParam) {
        Logger.log("Repository -> PaymentIntent -> get -> params: $params")
        val local =  settings.SettingsLocalGetter(params, daoProvider)
        val remote = settings.SettingsRemoteGetter(params, service)
        val saver = settings.SettingsStorer(params, daoProvider)
        val updater = settings.SettingsFetcher(params, daoProvider)
        val resulter = DefaultResulter(source = updater)
        val fetcher = settings.SettingsResulter(params)
        DataFetcher2(
            outputFlow = intentFlow,
            getters = listOf(local, remote),
            transformers = listOf(saver),
            resulter = resulter,
            failures = failures,
            resourcer = fetcher,
        ).fetchAll()
    }
}
