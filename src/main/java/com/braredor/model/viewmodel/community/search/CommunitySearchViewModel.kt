/*
 * Builds a card list for a list view from search results held in a data store. bindStates observes
 * the caller's state and passes each non-null value to updateFromStore through execute.
 * createState maps users to cards with the value 35 between them, adds one status cell when there
 * are no users, and diffs the result against searchs.
 */
package com.braredor.model.viewmodel.community.search

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.model.User
import app.state.AppExecutors
import app.state.DataStore2 as DataStore
import app.state.Status
import app.ui.cell.ErrorCell
import app.ui.cell.HappyEndCell
import app.ui.cell.LoadCell
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.model.viewmodel.community.CommunityDataViewModel
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.community.DiffCallback
import app.client.factory.ClientFactory as UserCardMapper
import resources.StringIds

class CommunitySearchViewModel(
    private val requestConfig: RemoteUrls,
    appExecutors: AppExecutors,
    application: Application
) : CommunityDataViewModel(appExecutors, application)
{
    override fun shouldUseStore(dataStore: DataStore): Boolean {
        return true
    }

    override fun createState(dataStore: DataStore): CardState {

        val oldCards = searchs
        // A null data value is treated as an empty user list, so the status fallback below still
        // runs.
        val newUsers = dataStore.data as List<User>? ?: ArrayList()
        val newCards = ArrayList<Any>()
        for (user in newUsers) {
            newCards.add(UserCardMapper.map(getApplication(), user, requestConfig))
            // 35 separates consecutive user cards; the trailing one is dropped below
            newCards.add(35)
        }
        // Example: two users give card, 35, card, 35, and removing the last index leaves card, 35,
        // card. With no users, lastIndexOf returns -1 and nothing is removed.
        val lastSeparator = newCards.lastIndexOf(35)
        if (lastSeparator != -1) {
            newCards.removeAt(lastSeparator)
        }
        // A status cell is added only when there are no users; when users are present, loading is
        // shown only through refreshLoader.
        if (newCards.isEmpty()) {
            when (dataStore.status) {
                Status.Loading -> newCards.add(LoadCell())
                is Status.Success -> newCards.add(HappyEndCell(SearchStrings.END))
                is Status.Error -> newCards.add(ErrorCell(getApplication<Application>().getString(StringIds.errorMessage)))
                else -> {}
            }
        }
        val isLoading = dataStore.status == Status.Loading
        val totalItems = searchsLiveData.value?.count ?: 0


        // The diff between the previous searchs list and the new cards is computed synchronously
        // on the calling thread.
        val diff: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffCallback(oldCards, newCards))

        return CardState.ContentState(
            diff = diff,
            list = newCards,
            refreshLoader = isLoading,
            count = totalItems + 1
        )
    }

    fun bindStates(input: SearchStateHolder, owner: LifecycleOwner): SearchResultsHolder {

        input.state.observe(owner) { dataStore ->
            if (dataStore == null) {
                return@observe
            }
            execute {
                updateFromStore(dataStore)
            }
        }

        return object : SearchResultsHolder {

            override val loading = loadingLiveData
            override val error = searchsLiveData

        }
    }
}
