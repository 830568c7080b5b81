/*
 * Runs every getter's load in its own coroutine, passes each loaded result to the optional
 * interceptors, converts it with the resulter and publishes the mapped result to the shared output
 * flow. FetchException failures become error results, and other throwables propagate. The state
 * field holds the reliance of the last published result, so any later result whose reliance
 * ordinal is not higher is dropped.
 */
package com.braredor.kmm.repository.data.fetcher

import com.braredor.kmm.repository.data.getter.CachePolicy
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.resulter.Resulter
import com.braredor.kmm.util.asDispatcher
import app.failure.ErrorHandler
import app.contacts.DataFetcher as DataInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.result.PostResultMapper
import app.fetch.DataResource2

class DataFetcher(
    private val outputFlow: MutableSharedFlow<in DataResource2>,
    val getters: List<DataGetter>,
    val interceptors: List<DataInterceptor>?,
    val resulter: Resulter,
    val failures: List<ErrorHandler>,
    val resourcer: PostResultMapper,
) {

    /**
     * With a SupervisorJob, one getter's failing coroutine does not cancel the others in this
     * scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    /**
     * Starts as null and is never reset, so a later fetch() still compares against earlier runs.
     */
    private var state: CachePolicy? = null

    // Starts one coroutine per getter in the fetcher's own scope and returns without waiting for them.
    suspend fun fetch() {

        // Launching does not suspend, so fetch returns once all coroutines have started.
        getters.map { getter ->

            scope.launch {

                flow {
                    emit(getter.load())
                }.onEach { res ->

                    interceptors?.forEach { interceptor ->
                        interceptor.fetch(res)
                    }
                }.map { res ->
                    resulter.resolveFetchResult(res)
                }
                    .catch { error: Throwable ->
                        Logger.e("DataFetcher2: e:$error, e2:${error.cause}")
                        // Each handler gets the parent cause, and the origin and reliance build
                        // the error result emitted downstream.
                        if (error is DataGetter.FetchException) {
                            failures.forEach { errorHandler -> errorHandler.handleFailure(error.parent) }
                            emit(
                                resulter.resolveError(
                                    error.parent,
                                    error.origin,
                                    error.reliance
                                )
                            )
                        } else {
                            throw error
                        }
                    }.collect { res ->
                        // filter based on reliance
                        if (res.reliance.ordinal <= (state?.ordinal ?: -1)) return@collect

                        // For example, when state is null (taken as -1), a result with ordinal 0
                        // is published. A later ordinal 0 is then dropped, and an ordinal 1 is
                        // published.
                        state = res.reliance

                        outputFlow.emit(resourcer.map(res))
                    }
            }
        }
    }
}
