/*
 * Sends hunt lookups to the repository and shows only the results that match the latest search.
 * search stores the query before requesting it, while suggest posts the query without storing it.
 * The collector in init compares each emission's parameter with the stored searchQuery and drops
 * the others, so replies to older queries never reach results.
 */
package com.braredor.model.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.hunt.repository.HuntDataSource

import com.braredor.kmm.data.config.HuntGetParams
import com.braredor.kmm.data.config.HuntPostParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HuntSearchViewModel(
    private val huntRepo: HuntDataSource
): ViewModel() {
    /**
     * Only search can change it, so it always holds the latest query that was searched.
     */
    var searchQuery = ""
        private set
    val results: MutableLiveData<List<Any?>?> = MediatorLiveData()
    val loading: MutableLiveData<Boolean?> = MediatorLiveData()
    private val pending: MutableLiveData<Any?> = MediatorLiveData()

    var busy: Boolean = false

    fun clearResults() {
        results.value = null
    }

    fun suggest(query: String) {
        viewModelScope.launch {
            huntRepo.post(HuntPostParams(query))
        }
    }

    fun search(query: String) {
        searchQuery = query
        viewModelScope.launch {
            huntRepo.get(HuntGetParams(query))
        }
    }

    fun setLoading(loading: Boolean) {
        // Skips writing an unchanged value, so observers are not notified again.
        if (this.loading.value == loading) return
        this.loading.value = loading
    }

    init {
        huntRepo.huntFlow.onEach { resource ->
            val data = resource.data as List<Any?>? ?: ArrayList()
            // Only results for the latest query are shown
            if (resource.parameter == searchQuery) {
                // A null payload is shown as an empty list; only clearResults sets results to
                // null.
                results.value = data
            }
        }.flowOn(Dispatchers.Main).launchIn(viewModelScope)
        loading.value = null
    }
}
