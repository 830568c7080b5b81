/*
 * Loads single discounts and discount lists, and posts discounts, each through a DataFetcher2
 * pipeline built per call. The two get methods list a database getter ahead of a remote getter on
 * ContactService. post puts an EmptyGetter in that first slot. Each pipeline has one database
 * writer, and its DefaultResulter reads the outcome back from the database. A result factory turns
 * that outcome into a DataResource on the flow matching the operation: discountFlow, discountsFlow
 * or postResultFlow. The methods share only daoProvider, service, the failure handlers and these
 * flows.
 */
package discount.repository

import app.failure.ErrorHandler
import app.dao.DaoProvider
import app.errors.RepositoryError
import app.fetch.DataResource
import app.fetch.EmptyGetter
import logging.Logger
import app.network.ContactService
import com.braredor.kmm.data.config.DiscountRepositoryConfig.GetParam
import com.braredor.kmm.data.config.DiscountRepositoryConfig.GetParams
import com.braredor.kmm.data.config.DiscountRepositoryConfig.PostParams
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.discount.get.DiscountCacheGetter
import com.braredor.kmm.repository.discount.get.DiscountDbWriter
import com.braredor.kmm.repository.discount.get.DiscountListCacheGetter
import com.braredor.kmm.repository.discount.get.DiscountListDbWriter
import com.braredor.kmm.repository.discount.get.DiscountListLocalGetter
import com.braredor.kmm.repository.discount.get.DiscountListRemoteGetter
import com.braredor.kmm.repository.discount.get.DiscountListRequestFactory
import com.braredor.kmm.repository.discount.get.DiscountLocalGetter
import com.braredor.kmm.repository.discount.get.DiscountRemoteGetter
import com.braredor.kmm.repository.discount.get.DiscountRequestFactory
import com.braredor.kmm.repository.discount.post.DiscountDbGetter
import com.braredor.kmm.repository.discount.post.DiscountDbSaver
import com.braredor.kmm.repository.discount.post.DiscountRemoteGetter as DiscountPostRemoteGetter
import com.braredor.kmm.repository.discount.post.DiscountResultFactory
import kotlinx.coroutines.flow.MutableSharedFlow

class DiscountRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: ContactService,
    private val failures: List<ErrorHandler>
) : DiscountRepository {

    /**
     * Default MutableSharedFlow has no replay, so a collector sees only results emitted after it
     * subscribes; discountsFlow and postResultFlow behave the same.
     */
    override val discountFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val discountsFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val postResultFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()


    override suspend fun getDiscount(params: GetParam) {
        Logger.i("Repository -> Discount -> getDiscount -> params: $params")

        // The local database getter comes before the remote getter, and both are built from the
        // same params.
        val fetchers = listOf(
            DiscountLocalGetter(params, daoProvider),
            DiscountRemoteGetter(params, service)
        )
        val savers = listOf(
            DiscountDbWriter(params, daoProvider)
        )
        // The resulter reads through a cache getter rather than the local getter above, using the
        // same params and daoProvider.
        val resulter = DefaultResulter(DiscountCacheGetter(params, daoProvider))
        val resultBuilder = DiscountRequestFactory(params)

        DataFetcher2(
            outputFlow = discountFlow,
            getters = fetchers,
            transformers = savers,
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder
        ).fetchAll()
    }

    override suspend fun getDiscounts(params: GetParams) {
        Logger.i("Repository -> Discount -> getDiscounts -> params: $params")

        // This is the list form of getDiscount, with the same pipeline shape built from list
        // getters, a list writer and a list factory.
        val fetchers = listOf(
            DiscountListLocalGetter(params, daoProvider),
            DiscountListRemoteGetter(params, service),
        )
        val savers = listOf(
            DiscountListDbWriter(params, daoProvider)
        )
        val resulter = DefaultResulter(DiscountListCacheGetter(params, daoProvider))
        val resultBuilder = DiscountListRequestFactory(params)

        DataFetcher2(
            outputFlow = discountsFlow,
            getters = fetchers,
            transformers = savers,
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder
        ).fetchAll()
    }

    override suspend fun post(params: PostParams) {
        Logger.i("Repository -> Discount -> post -> params: $params")

        // Unlike the get methods, post has no local lookup first: an EmptyGetter takes that slot.
        // DiscountPostRemoteGetter is the post package's DiscountRemoteGetter, aliased to avoid
        // clashing with the get package's class used in getDiscount.
        val fetchers = listOf(
            EmptyGetter(),
            DiscountPostRemoteGetter(params, service)
        )
        val savers = listOf(
            DiscountDbSaver(params, daoProvider)
        )
        // The posted discount is read back through the post package's DiscountDbGetter.
        val resulter = DefaultResulter(DiscountDbGetter(params, daoProvider))
        val resultBuilder = DiscountResultFactory(params)

        DataFetcher2(
            outputFlow = postResultFlow,
            getters = fetchers,
            transformers = savers,
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder
        ).fetchAll()
    }
}
