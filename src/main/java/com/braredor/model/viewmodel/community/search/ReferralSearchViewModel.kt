/*
 * Turns search text into referral searches. search emits non-blank queries into queryFlow, and a
 * pipeline started at construction debounces them for 100 ms. For the newest query only, it calls
 * refreshConfig with the query, pageSize as userId, cursor as role and the ids in results joined
 * as the exclusion list. retry sends the last query again.
 */
package com.braredor.model.viewmodel.community.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.fetch.ConfigFlowProvider
import com.braredor.kmm.data.config.SearchRepositoryConfig
import com.braredor.kmm.util.asDispatcher
import com.braredor.manager.UserSessionManager
import com.braredor.util.joinWithCommas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class ReferralSearchViewModel(private val referralRepo: ConfigFlowProvider) : ViewModel() {
    /** The last query is replayed: the pipeline below subscribes on its own dispatcher, after the screen may have searched. */
    val queryFlow  = MutableSharedFlow<String>(replay = 1)
    var results: List<Int> = emptyList()
        private set
    private var query = ""
    var cursor: String? = null
        private set
    val pageSize: Int get() = UserSessionManager.settingsRepository.userId ?: 0

    init {
        queryFlow
            .filter { it.isNotBlank() }
            .debounce(100)
            .mapLatest { newQuery ->
                referralRepo.refreshConfig(
                    SearchRepositoryConfig.GetUserParams(
                        userId = pageSize,
                        role = cursor,
                        without = results.joinWithCommas(),
                        q = newQuery
                    ), 0L)
            }
            .flowOn(Dispatchers.asDispatcher())
            .launchIn(viewModelScope)
    }

    fun search(query: String) {
        if (query.isBlank()) {
            return
        }
        this.query = query
        // emit can wait for the collector, so it runs in a coroutine instead of blocking the caller.
        viewModelScope.launch {
            queryFlow.emit(query)
        }
    }

    /**
     * Before any search the query is empty, so retry does nothing.
     */
    fun retry() = search(query)

    /**
     * results and cursor are read when the next debounced query is sent, not when it is emitted.
     */
    fun setResults(without: List<Int>, pageId: String?) {
        this.results = without
        cursor = pageId
    }
}
