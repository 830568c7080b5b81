package com.braredor.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ItemFetcher
import app.network.ItemRemover
import app.network.SettingsService
import com.braredor.core.model.SybebexData
import com.braredor.core.model.item.BelviNex
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.home.get.paged.RemotePageGetter
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import kotlinx.coroutines.launch

/**
 * The parent's sybebexes with their action flags (the parent home's first page, GET /home/parent)
 * and the actions on them: delete (POST /sybebex/{id}/archive), end (POST /sybebex/{id}/end) and
 * unbook (POST /application/{id}/decline of the booked application). After an action the list is
 * read again.
 */
class SybebexActionStore(
    private val feed: SettingsService,
    private val sybebexes: ItemFetcher,
    private val applications: ItemRemover,
) {
    private var userId: Int? = null
    val actions = MutableLiveData<Resource<List<BelviNex>>>()

    suspend fun load(userId: Int) {
        this.userId = userId
        val shown = actions.value?.data
        actions.value = Resource(ResourceStatus.LOADING, shown)
        runCatching { RemotePageGetter(HomeRepositoryConfig.GetHomePAParams(userId), feed).fetch() }
            .onSuccess { page -> actions.value = Resource(ResourceStatus.SUCCESS, page.data.orEmpty().filterIsInstance<SybebexData>().map(::BelviNex)) }
            .onFailure { actions.value = Resource(ResourceStatus.ERROR, shown) }
    }

    suspend fun run(reloadFor: Int?, call: suspend () -> Any?) {
        val result = runCatching { call() }
        reloadFor?.let { load(it) }
        result.onFailure { actions.value = Resource(ResourceStatus.ERROR, actions.value?.data) }
    }

    suspend fun delete(sybebexId: Int) = run(userId) { sybebexes.fetchNext(sybebexId, emptyMap<String, Any?>()) }

    suspend fun end(sybebexId: Int) = run(userId) { sybebexes.fetchByOwner(sybebexId, emptyMap<String, Any?>()) }

    /** Without a booked application in the list, nothing is declined. */
    suspend fun unbook(sybebexId: Int, parentId: Int?) = run(parentId ?: userId) {
        actions.value?.data?.firstOrNull { it.sybebex.id == sybebexId }?.sybebex?.bookedApplicationIntent?.applicationId
            ?.let { applications.removeById(it, emptyMap<String, Any?>()) }
    }
}

/** The sybebexes that the actions dialog finds its own among. */
class SybebexActionsViewModel(store: SybebexActionStore) : ViewModel() {
    val actions: LiveData<Resource<List<BelviNex>>> = store.actions
}

/** Loads the user's sybebexes and runs the dialog's confirmed actions. */
class SybebexViewModel(private val store: SybebexActionStore) : ViewModel() {
    fun setUserId(userId: Int) = launch { store.load(userId) }

    fun delete(sybebexId: Int) = launch { store.delete(sybebexId) }

    fun end(sybebexId: Int) = launch { store.end(sybebexId) }

    fun unbook(sybebexId: Int, parentId: Int?) = launch { store.unbook(sybebexId, parentId) }

    private fun launch(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }
}
