/*
 * Loads reviews and posts ratings through data-fetcher pipelines, emitting each outcome on a
 * shared flow. Get pairs a database getter and a remote getter with a cache writer and a query
 * getter, then runs them through DataFetcher.fetch. Post uses an EmptyGetter, the rating getters
 * and DataFetcher2.fetchAll.
 */
package app.review.repository

import app.fetch.DataResource2
import app.fetch.DataResource
import app.dao.DaoProvider
import app.failure.ErrorHandler
import app.fetch.EmptyGetter
import logging.Logger
import app.network.AccountStore
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.review.get.ReviewCacheWriter
import com.braredor.kmm.repository.review.get.ReviewDbGetter
import com.braredor.kmm.repository.review.get.ReviewQueryGetter
import com.braredor.kmm.repository.review.get.ReviewRemoteGetter
import com.braredor.kmm.repository.review.get.ReviewResultFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import rating.sync.RatingDbGetter
import rating.sync.RatingRemoteGetter
import rating.sync.RatingResultMapper
import rating.sync.RatingSyncer

open class ReviewRepository(private val daoProvider: DaoProvider, private val service: AccountStore, private val failures: List<ErrorHandler>)
    : ReviewRepository2 {

    /**
     * getFlow replays its last value to new collectors, so a subscriber arriving after get
     * finishes still receives the latest review result; postFlow keeps nothing, so post results
     * reach only active collectors.
     */
    override val getFlow = MutableSharedFlow<DataResource2>(replay = 1)
    override val postFlow = MutableSharedFlow<DataResource>()

    /**
     * The timestamp goes only to ReviewResultFactory, letting the caller fix the time recorded for
     * this get.
     */
    override suspend fun get(params: ReviewRepositoryConfig.GetParams, timestamp: Long) {
        Logger.log("Repository -> Review -> get -> params: $params")

        val cacheGet = ReviewDbGetter(params, daoProvider)
        val preGet = ReviewRemoteGetter(params, service)
        val postGet = ReviewCacheWriter(params, daoProvider)
        val queryGet = ReviewQueryGetter(params, daoProvider)
        val resulter = DefaultResulter(queryGet)
        val resultPreparer = ReviewResultFactory(params, timestamp)

        DataFetcher(getFlow, listOf(cacheGet, preGet), listOf(postGet), resulter, failures, resultPreparer).fetch()
    }

    override suspend fun post(params: ReviewRepositoryConfig.PostParams) {
        Logger.log("Repository -> Review -> post -> params: $params")

        val cacheGet = EmptyGetter()
        val preGet = RatingRemoteGetter(params, service)
        val postGet = RatingSyncer(params, daoProvider)
        val queryGet = RatingDbGetter(params, daoProvider)
        val resulter = DefaultResulter(queryGet)
        val resultPreparer = RatingResultMapper(params)

        // Unlike get, post uses DataFetcher2 and fetchAll, the same pipeline the control-panel
        // repository uses.
        DataFetcher2(postFlow, listOf(cacheGet, preGet), listOf(postGet), resulter, failures, resultPreparer).fetchAll()
    }
}
