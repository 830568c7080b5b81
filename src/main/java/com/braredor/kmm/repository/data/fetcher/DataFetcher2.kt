/*
 * Loads data from every getter concurrently and publishes built resources to a shared output flow.
 * Each getter's single result goes to every transformer, is resolved by the resulter, and is then
 * filtered by reliance. FetchException failures are reported to every failure handler and turned
 * into resolved error results, so they pass the same filter.
 */
package com.braredor.kmm.repository.data.fetcher

import com.braredor.kmm.repository.data.getter.CachePolicy
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.resulter.Resulter
import com.braredor.kmm.util.asDispatcher
import app.failure.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.fetch.DataResource
import resourcer.ResultBuilder
import app.contacts.DataFetcher

class DataFetcher2(
    private val outputFlow: MutableSharedFlow<in DataResource>,
    val getters: List<DataGetter>,
    val transformers: List<DataFetcher>?,
    val resulter: Resulter,
    val failures: List<ErrorHandler>,
    val resourcer: ResultBuilder
) {
    /**
     * SupervisorJob keeps one getter's failed coroutine from cancelling the other getters'
     * coroutines.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    /**
     * Reliance of the last result sent to outputFlow, shared by all getter coroutines; null means
     * none yet this round.
     */
    private var state: CachePolicy? = null

    suspend fun fetchAll() {
        // Resetting lets the first result of a new round through whatever the previous round
        // accepted. The call returns once the coroutines are launched, without waiting for them.
        state = null
        val localJobs = mutableListOf<Job>()
        getters.forEach { getter ->
            val job = scope.launch {
                flow { emit(getter.load()) }
                    .onEach { fetchResult -> transformers?.forEach { fetcher -> fetcher.fetch(fetchResult) } }
                    .map { fetchResult -> resulter.resolveFetchResult(fetchResult) }
                    .catch { e ->
                        Logger.e("DataFetcher: e:$e, e2:${e.cause}")
                        // Exceptions other than FetchException are rethrown and end that getter's
                        // coroutine without emitting anything.
                        when (e) {
                            is DataGetter.FetchException -> {
                                failures.forEach { it.handleFailure(e.parent) }
                                emit(resulter.resolveError(e.parent, e.origin, e.reliance))
                            }

                            else -> throw e
                        }
                    }
                    .collect { fetchResult ->
                        // Ignore results no more reliable than the last one emitted
                        if (fetchResult.reliance.ordinal <= (state?.ordinal ?: -1)) return@collect
                        // A null state counts as -1, so any first result passes; after ordinal 1
                        // is accepted, later results with ordinal 0 or 1 are dropped.
                        state = fetchResult.reliance

                        val dataResource = resourcer.build(fetchResult)
                        outputFlow.emit(dataResource)
                    }
            }
            localJobs.add(job)
        }
    }
}
