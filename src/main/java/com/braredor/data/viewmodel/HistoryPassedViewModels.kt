package com.braredor.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.CouponService
import com.braredor.data.model.SybebexData
import com.braredor.data.model.item.BelviNex
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.repository.history.get.bs.SybebexHistoryRemoteFetcher
import com.braredor.model.api.ResourceStatus
import com.braredor.ui.card.carddynamic.ListResult
import kotlinx.coroutines.launch

/**
 * The babysitter's passed babysittings (GET /babysitter_sybebex_history), page after page (after the
 * last row's end time and id), kept in order without repeats and published whole after each page.
 */
class PassedPages(private val service: CouponService) {
    private var userId: Int? = null
    private val sybebexes = ArrayList<SybebexData>()
    private var hasMore = true
    private var generation = 0
    var isLoading = false
        private set
    val results = MutableLiveData<ListResult>()

    private fun publish(status: ResourceStatus) {
        results.value = ListResult(sybebexes.map(::BelviNex), status)
    }

    /** A new user starts the list over. */
    suspend fun setUser(userId: Int) {
        if (this.userId == userId && results.value != null) return
        if (this.userId != userId) sybebexes.clear()
        this.userId = userId
        load(restart = true)
    }

    /** Loads the first page again (restart), or the page after the rows shown while there are more. */
    suspend fun load(restart: Boolean) {
        val userId = userId ?: return
        if (!restart && (isLoading || !hasMore)) return
        val request = ++generation
        isLoading = true
        publish(ResourceStatus.LOADING)
        val last = if (restart) null else sybebexes.lastOrNull()
        runCatching { SybebexHistoryRemoteFetcher(HistoryConfigs.GetHistoryBSParams(userId, last?.localEndTime, last?.id), service).fetch() }
            .onSuccess { page ->
                if (request != generation) return@onSuccess
                if (restart) sybebexes.clear()
                page.data.orEmpty().filterIsInstance<SybebexData>().filter { row -> sybebexes.none { it.id == row.id } }.let(sybebexes::addAll)
                hasMore = page.hasMore == true
                isLoading = false
                publish(ResourceStatus.SUCCESS)
            }
            .onFailure {
                if (request != generation) return@onFailure
                isLoading = false
                publish(ResourceStatus.ERROR)
            }
    }

    fun remove(sybebex: SybebexData) {
        if (sybebexes.removeAll { it.id == sybebex.id }) publish(results.value?.status ?: ResourceStatus.SUCCESS)
    }
}

/** The list the passed history shows: its rows, its last result, and the texts of its messages. */
class HistoryViewModel(private val pages: PassedPages) : ViewModel() {
    val items: List<Any> get() = lastResult?.items.orEmpty()
    val results: LiveData<ListResult> = pages.results
    val lastResult: ListResult? get() = pages.results.value
    val messages = MutableLiveData<String?>()

    /** A row the babysitter dismisses leaves the list. */
    fun remove(sybebex: SybebexData) = pages.remove(sybebex)

    /** A tapped row is read again with the list from the first page. */
    fun click(sybebex: SybebexData) = viewModelScope.launch { pages.load(restart = true) }
}

/** Loads the user's pages: the first, again on reload, and the next one as the list nears its end. */
class PassedViewModel(private val pages: PassedPages) : ViewModel() {
    val isLoading: Boolean get() = pages.isLoading

    /** The user whose passed babysittings are listed (the session's page key is its user id). */
    fun setPage(userId: Int) = launch { pages.setUser(userId) }

    fun reload() = launch { pages.load(restart = true) }

    /** With no row shown the list starts over; otherwise the page after the shown rows is loaded. */
    fun select(sybebex: SybebexData?) = launch { pages.load(restart = sybebex == null) }

    private fun launch(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }
}
