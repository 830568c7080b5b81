/*
 * Card repository whose operations each assemble a fresh pipeline on every call: getters, cache
 * updaters, a resulter and a result builder, all built from that call's params. The pipeline goes
 * to a new DataFetcher2 together with the shared failure handlers and one of the repository's
 * flows, and is run with fetchAll. updateItem works on card data through the card getters and
 * DAOs, while deleteItem reuses the config fetch classes. Both return Unit, so callers read
 * results through the two flow accessors.
 */
package app.repository

import app.config.fetch3.ConfigCacheUpdater
import app.config.fetch3.ConfigRequestFactory
import app.remote.fetch.DataGetterAdapter as ConfigSource
import app.config.fetch3.ParamsDataGetter
import app.dao.DaoProvider
import app.failure.ErrorHandler
import app.fetch.EmptyGetter
import logging.Logger
import app.network.ProfileStore
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.repository.card.get.CardGetDbGetter
import com.braredor.kmm.repository.card.get.CardGetLocalGetter
import com.braredor.kmm.repository.card.get.CardGetRemoteGetter
import com.braredor.kmm.repository.card.get.CardGetResultBuilder
import com.braredor.kmm.repository.card.get.CardGetUpdater
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import app.fetch.DataResource
import kotlinx.coroutines.flow.MutableSharedFlow

@Suppress("unused")
class CardRepository(

    private val daoProvider: DaoProvider,
    private val service: ProfileStore,
    private val failures: List<ErrorHandler>

) : ItemRepository {

    /**
     * Lives as long as the repository: every updateItem run hands this same flow to its fetcher,
     * and getStatusFlow exposes it.
     */
    private val allFlow = MutableSharedFlow<DataResource>()
    private val refreshFlow = MutableSharedFlow<DataResource>()
    private val deleteFlow = MutableSharedFlow<DataResource>()

    override suspend fun updateItem(params: CardRepositoryConfig.GetAllParams) {
        Logger.log("Repository -> Card -> getAll -> params: $params")
        // The local getter comes first and the remote one second, and DataFetcher2 receives them
        // in this order.
        val getList = listOf(
            CardGetLocalGetter(params, daoProvider),
            CardGetRemoteGetter(params, service)
        )
        val updaters = listOf(CardGetUpdater(params, daoProvider))
        val resulter = DefaultResulter(CardGetDbGetter(params, daoProvider))
        val builder = CardGetResultBuilder(params)
        DataFetcher2(allFlow, getList, updaters, resulter, failures, builder)
            .fetchAll()
    }

    override suspend fun deleteItem(params: CardRepositoryConfig.DeleteParams) {
        Logger.log("Repository -> Card -> delete -> params: $params")
        // EmptyGetter fills the slot that the local getter holds in updateItem.
        val getList = listOf(
            EmptyGetter(),
            ParamsDataGetter(params, service)
        )
        val updaters = listOf(ConfigCacheUpdater(params, daoProvider))
        val resulter = DefaultResulter(ConfigSource())
        val builder = ConfigRequestFactory(params)
        DataFetcher2(deleteFlow, getList, updaters, resulter, failures, builder)
            .fetchAll()
    }

    override fun getStatusFlow(): MutableSharedFlow<DataResource> {
        return allFlow
    }

    /**
     * Returns the flow that deleteItem feeds, not allFlow.
     */
    override fun getItemsFlow(): MutableSharedFlow<DataResource> {
        return deleteFlow
    }

}
