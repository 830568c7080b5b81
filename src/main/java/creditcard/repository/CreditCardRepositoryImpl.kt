/*
 * Runs the card fetch, create, update and delete operations through DataFetcher2, and each
 * operation publishes on its own shared flow. Every call builds a new pipeline from its params.
 * That pipeline holds a local getter and a remote getter in that order, one cache writer, a
 * resulter over a DAO reader, the shared error handlers and a params-keyed result mapper. Only
 * fetchCard has a real local source, and the three writes put an EmptyGetter in that slot. The
 * flows are plain MutableSharedFlow with no replay, so a collector must subscribe before a call
 * starts or it misses that call's emissions.
 */
package creditcard.repository

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import logging.Logger
import app.network.DriverService
import app.remote.fetch.CardDeleteCacheWriter
import app.remote.fetch.ConfigFetchGetter
import app.remote.fetch.ConfigResultMapper
import app.remote.fetch.DataGetterAdapter
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.creditcard.get.GetCreditCardDaoFetcher
import com.braredor.kmm.repository.creditcard.get.GetCreditCardDaoSource
import com.braredor.kmm.repository.creditcard.get.GetCreditCardRemoteSource
import com.braredor.kmm.repository.creditcard.get.GetCreditCardResultMapper
import com.braredor.kmm.repository.creditcard.get.CardGetCacheWriter
import com.braredor.kmm.repository.creditcard.post.PostCreditCardDaoSource
import com.braredor.kmm.repository.creditcard.post.PostCreditCardRemoteSource
import com.braredor.kmm.repository.creditcard.post.PostCreditCardResultMapper
import com.braredor.kmm.repository.creditcard.post.CardPostCacheWriter
import com.braredor.kmm.repository.creditcard.put.PutCreditCardDaoSource
import com.braredor.kmm.repository.creditcard.put.PutCreditCardRemoteSource
import com.braredor.kmm.repository.creditcard.put.PutCreditCardResultMapper
import com.braredor.kmm.repository.creditcard.put.CardPutCacheWriter
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The DAO provider, service and handler list are shared by every operation. failures is handed
 * unchanged to each DataFetcher2.
 */
class CreditCardRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: DriverService,
    private val failures: List<ErrorHandler>
): CreditCardRepository {

    /**
     * Each flow is fed by exactly one method: cardFlow by fetchCard, createFlow by createCard,
     * updateFlow by updateCard and deleteFlow by deleteCard.
     */
    override val cardFlow = MutableSharedFlow<DataResource>()
    override val createFlow = MutableSharedFlow<DataResource>()
    override val updateFlow = MutableSharedFlow<DataResource>()
    override val deleteFlow = MutableSharedFlow<DataResource>()

    override suspend fun fetchCard(params: CardConfig.BillingEvent) {
        Logger.log("Repository -> CreditCard -> get -> params: $params")
        // The local fetcher and the remote source both read with the same BillingEvent, so they
        // address the same card data.
        val daoGetter = GetCreditCardDaoFetcher(
            params,
            daoProvider
        )
        val remoteGetter = GetCreditCardRemoteSource(
            params,
            service
        )
        val cacheData = CardGetCacheWriter(
            params,
            daoProvider
        )
        // The resulter reads through a separate DAO source, so what it delivers comes from storage
        // and not directly from the remote response.
        val resulter = DefaultResulter(GetCreditCardDaoSource(
            params,
            daoProvider
        ))
        // The getters go in as local first and remote second, and that order is what DataFetcher2
        // receives.
        val fetcher = DataFetcher2(
            cardFlow,
            listOf(daoGetter, remoteGetter),
            listOf(cacheData),
            resulter,
            failures,
            GetCreditCardResultMapper(params)
        )
        // Nothing is returned. The outcome reaches callers only through cardFlow.
        fetcher.fetchAll()
    }

    override suspend fun createCard(params: CardConfig.CardCreateParams) {
        Logger.log("Repository -> CreditCard -> post -> params: $params")
        // Fills the local slot so the getter list keeps the same two-entry shape as fetchCard,
        // since a create has no stored card to read first.
        val daoGetter = EmptyGetter()
        val remoteGetter = PostCreditCardRemoteSource(
            params,
            service
        )
        val cacheData = CardPostCacheWriter(
            params,
            daoProvider
        )
        // Reads back through PostCreditCardDaoSource with the same params that CardPostCacheWriter
        // used.
        val resulter = DefaultResulter(PostCreditCardDaoSource(
            params,
            daoProvider
        ))
        val fetcher = DataFetcher2(
            createFlow,
            listOf(daoGetter, remoteGetter),
            listOf(cacheData),
            resulter,
            failures,
            PostCreditCardResultMapper(params)
        )
        fetcher.fetchAll()
    }

    override suspend fun updateCard(params: CardConfig.CardUpdateParams) {
        Logger.log("Repository -> CreditCard -> put -> params: $params")
        // Same pipeline as createCard, but with the Put family of classes and publishing on
        // updateFlow.
        val daoGetter = EmptyGetter()
        val remoteGetter = PutCreditCardRemoteSource(
            params,
            service
        )
        val cacheData = CardPutCacheWriter(
            params,
            daoProvider
        )
        val resulter = DefaultResulter(PutCreditCardDaoSource(
            params,
            daoProvider
        ))
        val fetcher = DataFetcher2(
            updateFlow,
            listOf(daoGetter, remoteGetter),
            listOf(cacheData),
            resulter,
            failures,
            PutCreditCardResultMapper(params)
        )
        fetcher.fetchAll()
    }

    override suspend fun deleteCard(params: CardConfig.ActionEvent) {
        Logger.log("Repository -> CreditCard -> delete -> params: $params")
        val daoGetter = EmptyGetter()
        // Delete uses the generic Config classes rather than card-specific ones for its remote
        // getter and result mapper.
        val remoteGetter = ConfigFetchGetter(
            params,
            service
        )
        val cacheData = CardDeleteCacheWriter(params, daoProvider)
        // DataGetterAdapter is built without params, so this resulter is the only part of the
        // delete pipeline that does not depend on the ActionEvent.
        val resulter = DefaultResulter(DataGetterAdapter())
        val fetcher = DataFetcher2(
            deleteFlow,
            listOf(daoGetter, remoteGetter),
            listOf(cacheData),
            resulter,
            failures,
            ConfigResultMapper(params)
        )
        // Results reach callers only through deleteFlow.
        fetcher.fetchAll()
    }

}
