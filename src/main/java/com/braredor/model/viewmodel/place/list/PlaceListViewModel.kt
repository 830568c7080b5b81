/*
 * Drives a place search list: typed text starts repository loads, and picking a result posts that
 * place to the address repository. Results whose parameter matches the current search text are
 * combined with the search and per-place load statuses into a CardState. The address repository's
 * resources flow back through placeLoadStatus and selection, which feed the selection, preload and
 * snack streams. cardState is written by the combined stream and read back as the previous state
 * on each step. updatePageState should run before selection, because the page fields decide
 * whether and how a place is posted.
 */
package com.braredor.model.viewmodel.place.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressRepository
import app.fetch.DataResource
import app.model.Address
import placecard.PlaceCard
import placecard.PlaceCardMapper
import placelist.PlaceListCombiner
import app.placelist.snack.PlaceListSnackFactory
import snack.SnackData
import com.braredor.kmm.client.user.UserAddressManager
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.data.config.PlaceRepositoryConfig
import com.braredor.manager.UserSessionManager
import com.braredor.ui.card.carddynamic.CardState
import config.source.ConfigSource
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class PlaceListViewModel(
    private val placeRepo: ConfigSource,
    private val addressRepo: AddressRepository,
    private val userAddressManager: UserAddressManager,
    application: Application
): AndroidViewModel(application) {
    private val currentUserId : Int
        get() = UserSessionManager.settingsRepository.userId ?: 0
    /**
     * Fixed at construction from the user id at that moment (0 when unset) and the current
     * millisecond time, so user 42 gets "42_" followed by the millis.
     */
    private val sessionId = "${currentUserId}_${Calendar.getInstance().timeInMillis}"
    private var pageNumber: Int? = null
    private var isFirstPage = true
    private var isLastPage = false
    var searchText = ""
        private set
    val places
        get() = (cardState as? CardState.ContentState)?.list ?: ArrayList<Any>()
    /**
     * Last combined state; it is handed back to PlaceListCombiner as the previous state and backs
     * the places getter.
     */
    private var cardState: CardState? = null
    private val searchStatus = MutableStateFlow<DataResource.Status?>(null)
    /**
     * Holds only the latest place id and status pair, so one place is tracked at a time.
     */
    private val placeLoadStatus = MutableStateFlow<Pair<String, DataResource.Status>?>(null)
    private val selection = MutableStateFlow<DataResource?>(null)

    init {
        // Runs from construction, so address updates arriving before createUiState still land in
        // these state flows, where only the latest value survives.
        merge(addressRepo.observeAddresses(), addressRepo.observeStatus())
            .onEach {
                // Resources keyed by a place id also update that place's loading status
                (it.parameter as? String)?.let { placeId -> placeLoadStatus.emit(placeId to it.status) }
                selection.emit(it)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    fun onSearchTextChanged(text: String){
        // With searchText "cafe", " cafe " returns here. Blank text returns on the next line, so
        // searchText keeps its untrimmed, non-blank form once set.
        if(searchText.trim() == text.trim()) return
        if(text.trim().isEmpty()) return
        searchText = text
        viewModelScope.launch(Dispatchers.IO) {
            searchStatus.emit(DataResource.Status.LOADING)
            placeRepo.load(
                PlaceRepositoryConfig.PlaceGetParams(
                    input = text,
                    sessionToken = sessionId,
                    isFiltering = isFirstPage,
                    locationBias = ""
                )
            )
        }
    }

    fun onPlaceSelected(placeId: String?) {
        if(placeId == null) return
        // This checks the last recorded status whichever place it belongs to, so any place loading
        // or loaded blocks new selections.
        when(placeLoadStatus.value?.second) {
            DataResource.Status.SUCCESS -> return
            DataResource.Status.LOADING -> return
            else -> {}
        }
        viewModelScope.launch(Dispatchers.IO) {
            // A place is posted only when no page number is set; isDefault is true on the last
            // page or when the user has no current address id.
            if(pageNumber == null) {
                placeLoadStatus.emit(placeId to DataResource.Status.LOADING)
                addressRepo.postPlace(
                    AddressConfigs.PostParams(
                        placeId = placeId,
                        isDefault = isLastPage || userAddressManager.currentAddressId == null,
                        sessionToken = sessionId
                    )
                )
            }
        }
    }

    fun updatePageState(pageNumber: Int?, isFirstPage: Boolean, isLastPage: Boolean) {
        this.pageNumber = pageNumber
        this.isFirstPage = isFirstPage
        this.isLastPage = isLastPage
    }

    /**
     * Each call starts new eagerly shared collections in viewModelScope, so a second call
     * duplicates repository collection.
     */
    @OptIn(FlowPreview::class)
    fun createUiState(): PlaceListUiState {
        // Only results for the current search text are kept
        val items = placeRepo.observe().filterIsInstance<DataResource>()
            .filter { it.parameter == searchText }
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.Eagerly)
        // combine waits for a first search result, since both status flows start with null.
        val places = combine(items, searchStatus, placeLoadStatus) { resource, status, loadStatus ->
            PlaceListCombiner.combine(cardState, resource, status, loadStatus)
        }
            .onEach { cardState = it }
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.Eagerly)
        // Only resources for the place last recorded in placeLoadStatus reach the selection
        // stream; the state's current value, replayed to each new collector, is skipped.
        val filteredSelection = selection.drop(1).filter { it?.parameter == placeLoadStatus.value?.first }
        val selectionFlow = filteredSelection
            .filter { it?.let(DataResource.ActionChecks::check) == true }
        // Resources with null data are dropped.
        val placeSelect = selectionFlow
            .mapNotNull { (it?.data as Address?) }
            .flowOn(Dispatchers.IO)
        // Every placeLoadStatus value, including the initial null, is mapped into a card.
        val preload = placeLoadStatus.map(PlaceCardMapper::map).flowOn(Dispatchers.IO)
        // Errors come from both search results and address resources; selection replays its
        // current value on collection.
        val error = flowOf(items, selection)
            .flattenMerge()
        // Card states re-emit only when their subtype changes, so two ContentStates in a row do
        // not produce a new snack; null snack data is dropped.
        val snackData = combine(
            places.distinctUntilChanged { old, new -> old.javaClass == new.javaClass },
            error.map { it?.error }
        ) { state, error->
            PlaceListSnackFactory.createSnackData(
                getApplication(),
                state,
                error
            )
        }
            .filterNotNull()
            .flowOn(Dispatchers.IO)

        // places becomes recent, placeSelect items, snackData nearby and preload favorites.
        return PlaceListUiState(places, placeSelect, snackData, preload)

    }

    /**
     * Fields follow the PlaceListStreams names, not their contents: recent carries card states,
     * items selected addresses, nearby snack data and favorites the search's enabled state.
     */
    class PlaceListUiState(
        recent: Flow<CardState>,
        items: Flow<Address>,
        nearby: Flow<SnackData>,
        favorites: Flow<PlaceCard>
    ): PlaceListStreams {
        override val recent = recent
        override val items = items
        override val nearby = nearby
        override val favorites = favorites
    }
}
