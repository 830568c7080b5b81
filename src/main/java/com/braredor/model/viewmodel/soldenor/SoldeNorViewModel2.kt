/*
 * Drives a list of alert users whose rows can be checked or unchecked. It turns repository flows
 * and input LiveData into a CardState list and the ids of rows still checked. Favorite results
 * fill the items, error and status, and removal events drop a user from the items. Selection
 * events change selectedIds. Any change to the items or to selectedIds recomputes the visible ids
 * and rebuilds the card state on the disk executor, which then sets uiState on the main executor.
 * Nothing reaches the inputs until bind is called.
 */
package com.braredor.model.viewmodel.soldenor

import app.ui.alerts.ItemDiffCallback
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.ui.cell.ErrorCell
import app.ui.cell.LoadCell
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.config.AppConfig
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.util.toArrayList
import app.errors.RepositoryError
import favorite.FavoriteRepository2
import app.fetch.DataResource.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.Babysitting
import app.model.User
import prefs.FavoriteIdsStore
import app.soldenor.ui.SelectionEvent
import app.soldenor.ui.SoldeNorUserDataMapper
import app.soldenor.ui.SoldeNorUserDataUI
import app.state.AppExecutors
import app.state.describeOrNull

class SoldeNorViewModel2(
    application: Application,
    private val appExecutors: AppExecutors,
    private val favoriteRepo: FavoriteRepository2,
    private val requestConfig: RemoteUrls,
    private val cache: FavoriteIdsStore,
) : AndroidViewModel(application) {

    // The name the smart alert page implements the inputs by.
    typealias SoldeNorViewModel2Inputs = InputSources

    /**
     * These are the streams a screen feeds in through bind: row toggles, the user whose saved
     * selection is restored, and the user whose selection is stored.
     */
    interface InputSources {
        val loadEvents: LiveData<Babysitting?>
        val persistEvents: LiveData<Babysitting?>
        val selectionEvents: LiveData<out SelectionEvent?>
    }

    /**
     * These are the values bind returns: the card list and the ids of rows currently shown as
     * checked.
     */
    interface OutputSources {
        val uiState: LiveData<CardState>
        val visibleItems: LiveData<List<Int>?>
    }

    companion object {
        /**
         * Runs function on the main-thread executor; publishState sets uiState only through this.
         */
        private fun executeOnPrimary(viewModel: SoldeNorViewModel2, function: () -> Unit) {
            val executor = viewModel.appExecutors.mainThread()
            executor.execute(function)
        }

        /**
         * Runs function on the disk executor, so building rows and computing the list diff stay
         * off the main thread.
         */
        private fun executeOnSecondary(viewModel: SoldeNorViewModel2, function: () -> Unit) {
            val executor = viewModel.appExecutors.diskIo()
            executor.execute(function)
        }
    }

    /**
     * Holds the ids of rows the user has unchecked. It stays null until restored from the cache or
     * first toggled, and restoreSelection loads only while it is null.
     */
    private val selectedIds = MutableLiveData<List<Int>?>()
    private val visibleItems = MutableLiveData<List<Int>?>()
    private val alertItems = MutableLiveData<List<User>?>()
    private val uiState = MutableLiveData<CardState>()
    private val loadState = MutableLiveData<Status>()
    private val errorText = MutableLiveData<RepositoryError>()

    private val config = AppConfig.frontExpand()
    private val pageSize = AppConfig.pageSize()

    init {
        // Collected at once in viewModelScope, on the main thread, which setValue requires: the
        // repository's flows keep no result, so a collection dispatched for later missed the
        // page's first load whenever that load answered first, and the list stayed empty.
        favoriteRepo.observeFavorites()
            .onEach { data ->
                // Only results loaded with this screen's expand setting are relevant
                if (data.expand != config.front) return@onEach
                alertItems.value = data.data?.data
                errorText.value = data.error
                loadState.value = data.status
                executeOnSecondary(this) { publishState() }
            }
            .launchIn(viewModelScope)

        favoriteRepo.observeRemovals()
            .onEach { data ->
                val id = data.parameter ?: return@onEach
                // Works on a copy and sets it back, so the observer on alertItems fires and
                // recomputes the visible ids. Only the first user with the id is dropped, and if
                // none matches the same items are set again.
                val currentItems = alertItems.value?.toArrayList() ?: arrayListOf()
                val selectedItem = currentItems.firstOrNull { it.id == id }
                if (selectedItem != null) {
                    currentItems.remove(selectedItem)
                }
                alertItems.value = currentItems
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        // These observeForever observers have no owner and run on the main thread for every new
        // value of alertItems.
        alertItems.observeForever { items ->
            if (items == null) {
                return@observeForever
            }
            val nextVisibleItems = computeUnselectedIds()
            // The visible ids are set only when they change; the items changed, so the state is
            // published either way.
            if (nextVisibleItems != visibleItems.value) {
                visibleItems.value = nextVisibleItems
            }
            executeOnSecondary(this) { publishState() }
        }

        selectedIds.observeForever { ids ->
            if (ids == null) {
                return@observeForever
            }
            visibleItems.value = computeUnselectedIds()
            executeOnSecondary(this) { publishState() }
        }
    }

    /**
     * Every call adds observers tied to owner, so each input event runs its handler once per bind
     * made with a live owner.
     */
    fun bind(input: InputSources, owner: LifecycleOwner): OutputSources {
        input.selectionEvents.observe(owner) { toggleSelection(it) }
        input.loadEvents.observe(owner) { restoreSelection(it) }
        input.persistEvents.observe(owner) { persistSelection(it) }
        return object : OutputSources {
            override val uiState: LiveData<CardState> = this@SoldeNorViewModel2.uiState
            override val visibleItems: LiveData<List<Int>?> = this@SoldeNorViewModel2.visibleItems
        }
    }

    private fun createUserItems(): ArrayList<SoldeNorUserDataUI> {
        val uiItems = arrayListOf<SoldeNorUserDataUI>()
        val checkedIds = selectedIds.value?.toArrayList() ?: arrayListOf()
        // The mapper may return null for a user; such users get no row. A row is checked when its
        // id is absent from selectedIds.
        alertItems.value?.forEach { user ->
            SoldeNorUserDataMapper.createItem(
                getApplication(),
                user,
                !checkedIds.contains(user.id),
                requestConfig,
            )?.let {
                uiItems.add(it)
            }
        }
        return uiItems
    }

    private fun computeUnselectedIds(): List<Int>? {
        val items = alertItems.value ?: return null
        val selectedIdsSet = selectedIds.value
        // A null selectedIds makes contains yield null, which is not false, so no id passes. With
        // items 1, 2, 3 and selected [2] the result is [1, 3], but with selected null it is [].
        val unselectedIds = items.filter { selectedIdsSet?.contains(it.id) == false }.map { it.id }
        return unselectedIds
    }

    private fun buildUiState(): CardState.ContentState {
        // The last published list is the old side of the diff; before any content state exists,
        // every current row counts as inserted.
        val previousItems = (uiState.value as? CardState.ContentState)?.list ?: arrayListOf<Any>()
        val currentItems = arrayListOf<Any>()
        currentItems.addAll(createUserItems())
        val currentError = errorText.value
        when (loadState.value) {
            Status.LOADING -> currentItems.add(LoadCell())
            Status.ERROR -> {
                // An error row appears only when the status is ERROR and an error is present, with
                // empty text when it has no description.
                currentError?.let { currentItems.add(ErrorCell(it.describeOrNull(getApplication()) ?: "")) }
            }

            else -> {}
        }
        // hasMore is true only while loading, which is also when a LoadCell closes the list.
        val isLoading = loadState.value == Status.LOADING
        return CardState.ContentState(
            diff = DiffUtil.calculateDiff(ItemDiffCallback(previousItems, currentItems)),
            list = currentItems,
            hasMore = isLoading,
        )
    }

    private fun publishState() {
        val contentState = buildUiState()
        executeOnPrimary(this) { uiState.value = contentState }
    }

    private fun toggleSelection(event: SelectionEvent?) {
        event ?: return
        // Checking removes the id and unchecking adds it. For example, unchecking id 5 with [3]
        // selected gives [3, 5], and checking 3 then gives [5].
        val selectedIds = selectedIds.value?.toArrayList() ?: arrayListOf()
        if (event.checked) {
            selectedIds.remove(event.id)
        } else {
            selectedIds.add(event.id)
        }
        // Patches the published row first. The rebuild triggered by setting selectedIds then diffs
        // against a list that already holds the new checked value.
        updateRowSelection(event)
        this.selectedIds.value = selectedIds.toList()
    }

    private fun restoreSelection(user: Babysitting?) {
        // A selection already in memory, loaded or toggled, wins over the cache.
        if (selectedIds.value != null) {
            return
        }
        this.selectedIds.value = cache.getUnfavoriteIds(user, null)
    }

    private fun persistSelection(user: Babysitting?) {
        user ?: return
        cache.saveFavoriteIds(user)
    }

    private fun updateRowSelection(event: SelectionEvent) {
        // Changes the published list in place and replaces only the first row whose user id
        // matches; it does nothing when no content state exists.
        val items = (uiState.value as? CardState.ContentState)?.list as? ArrayList<Any> ?: return
        for (index in items.indices) {
            val item = items[index]
            if (item is SoldeNorUserDataUI && item.userId == event.id) {
                items[index] = item.copy(checked = event.checked)
                return
            }
        }
    }
}
