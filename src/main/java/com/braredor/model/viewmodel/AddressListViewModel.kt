/*
 * Keeps an address list screen's state in LiveData, fed by repository flows and by calls from the
 * screen. The init block subscribes to the put/post, addresses and delete flows. Each handler
 * updates the ids, the list or the count, then calls updateUiState, which picks a CardState and
 * sets it through the main-thread executor. Public actions only call the repository, and their
 * results come back through those flows. selectedId holds a pending selection until an addresses
 * emission applies it or a put/post error clears it, and cachedItems carries row state across
 * rebuilds.
 */
package com.braredor.model.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.address.AddressRepository
import app.errors.RepositoryError
import app.fetch.DataResource
import app.model.Address
import app.state.AppExecutors
import app.state.describeOrNull
import app.ui.cell.AddressCell
import app.ui.cell.ErrorCell
import app.ui.cell.LoadCell
import app.ui.cell.TextCell
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.manager.UserSessionManager
import com.braredor.ui.address.list.AddressDiffCallback
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.util.emitEvent
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AddressListViewModel(
    private val appExecutors: AppExecutors,
    private val addressRepo: AddressRepository,
    application: Application
) : AndroidViewModel(application) {

    val defaultAddressId = MutableLiveData(UserSessionManager.defaultId())
    val currentAddressId = MutableLiveData(defaultAddressId.value)
    /**
     * One cell per address id seen so far, reused on rebuild so a row's loading flag survives;
     * deleteAddress sets that flag directly here.
     */
    private val cachedItems = mutableListOf<AddressCell>()
    private val error = MutableLiveData<RepositoryError>()
    val addresses = MutableLiveData<List<Address>>()
    val messageEvent = MutableLiveData<RepositoryError>()
    val addressCount = MutableLiveData<Int>()
    /**
     * Zero means no selection is pending; selectAddress refuses new selections while it is
     * nonzero.
     */
    var selectedId = 0
    var ownerId = 0
        set(value) {
            // Assigning the same owner again does nothing; a new owner triggers a fresh first-page
            // load.
            if (value == field) return
            field = value
            loadAddresses()
        }

    val uiState = MutableLiveData<CardState>()
    val loadState = MutableLiveData<DataResource.Status>()
    val selectedAddress = MutableLiveData<Address?>()
    var editable = false
    var hasMore = false

    /**
     * Falls back to an empty list when the UI is not showing content; buildListState diffs against
     * this.
     */
    val listItems: List<Any> get() = (uiState.value as? CardState.ContentState)?.list as? List<Any> ?: ArrayList()
    /**
     * A stored error counts only while the load state is ERROR, so an old error does not outlive a
     * later success.
     */
    private val currentError: RepositoryError? get() = if (loadState.value == DataResource.Status.ERROR) error.value else null
    private val hasAddresses: Boolean get() = addresses.value?.isNotEmpty() == true
    private val isLoading: Boolean get() = loadState.value == DataResource.Status.LOADING

    init {
        merge(addressRepo.putFlow, addressRepo.postFlow)
            .onEach { cellData ->
                when (val request = cellData.request) {
                    is AddressConfigs.PutCurrentParams, is AddressConfigs.PostParams -> {
                        // A post changes the default only when the new address was marked default;
                        // a put-current result always does.
                        if (request is AddressConfigs.PostParams) {
                            val isDefault = request.isDefault
                            if (!isDefault) return@onEach
                        }
                        val selectedResult = cellData.data as Address? ?: return@onEach
                        defaultAddressId.value = selectedResult.id
                        selectedAddress.value = selectedResult
                        updateUiState()
                    }
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        merge(addressRepo.putFlow, addressRepo.postFlow)
            .onEach {
                // A failed put or post is shown as a message and the pending selection is cleared,
                // so selectAddress accepts a new one.
                val err = it.error ?: return@onEach
                messageEvent.emitEvent(err)
                selectedId = 0
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        addressRepo.addressesFlow
            .onEach {
                val clientError = it.error ?: return@onEach
                loadState.value = DataResource.Status.ERROR
                error.emitEvent(clientError)
                updateUiState()
            }.flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        // Each addresses result waits 18 ms on the IO dispatcher before the main-thread handler
        // runs.
        addressRepo.addressesFlow
            .onEach { delay(18L) }
            .flowOn(Dispatchers.IO)
            .onEach { result ->
                if (DataResource.shouldSkipProcessing(result)) return@onEach
                // The list is read from the profile repository rather than from the emitted
                // result.
                val list = UserSessionManager.profileRepository.addressList()
                loadState.value = DataResource.Status.SUCCESS
                addresses.value = list

                // A pending selection is applied only once the current or default id has reached
                // it. For example, with selectedId 5 and current and default 3, this branch just
                // refreshes. After the put result sets the default to 5, the next emission sets
                // current to 5 and clears selectedId.
                if (currentAddressId.value != selectedId &&
                    defaultAddressId.value != selectedId)
                {
                    addressCount.value = UserSessionManager.profileRepository.addressCount()
                    updateUiState()
                    return@onEach
                }
                currentAddressId.value = selectedId
                selectedAddress.value = list.find { it.id == selectedId }
                selectedId = 0
                addressCount.value = UserSessionManager.profileRepository.addressCount()
                updateUiState()
            }.flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        // A deleted address leaves the list, and the total, once the backend has removed it.
        addressRepo.deleteFlow
            .onEach { result ->
                if (DataResource.shouldSkipProcessing(result)) return@onEach
                val list = addresses.value ?: return@onEach
                // Rows whose id matches the deleted parameter are dropped.
                val left = list.filter { it.id != result.parameter }
                addresses.value = left
                // The total drops by the number of rows removed: a count of 10 with the list going
                // from 4 to 3 becomes 9, and no match leaves it unchanged.
                addressCount.value = (addressCount.value ?: 0) - (list.size - left.size)
                updateUiState()
            }.flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    private fun updateUiState() {
        val err = currentError
        // Existing addresses take priority, so loading and error then appear as footer cells from
        // buildListState instead of replacing the list.
        val ui = when {
            hasAddresses -> buildListState()
            isLoading -> CardState.LoadingState()
            err != null -> CardState.ErrorState(err)
            else -> CardState.EmptyState()
        }
        // The LiveData write is sent to the main thread.
        mainExecute { uiState.value = ui }
    }

    private fun buildAddressItems(): MutableList<AddressCell> {
        val items = mutableListOf<AddressCell>()
        addresses.value?.forEach { address ->
            val current = address.id == currentAddressId.value
            val oldItem = cachedItems.find { it.address.id == address.id }
            // In edit mode a new row starts not loading and an existing row keeps its cached
            // loading flag. Otherwise the flag marks the row whose selection is pending.
            val item = when {
                oldItem == null && editable -> AddressCell(address, current, false, editable)
                oldItem == null -> AddressCell(address, current, address.id == selectedId, editable)
                editable -> AddressCell(address, current, oldItem.loading, editable)
                else -> AddressCell(address, current, address.id == selectedId, editable)
            }
            // Replacing in place keeps each cached cell at its original position.
            if (oldItem == null) cachedItems.add(item) else cachedItems[cachedItems.indexOf(oldItem)] = item
            items.add(item)
        }
        return items
    }

    private fun buildListState(): CardState.ContentState {
        val old = listItems
        val items = mutableListOf<Any>()
        buildAddressItems().forEach { address ->
            items.add(address)
            // The same Int marker goes after every cell, and the last one is removed below, so
            // markers sit only between cells.
            items.add(35) // separator
        }
        val lastIndex = items.lastIndexOf(35)
        if (lastIndex != -1) items.removeAt(lastIndex)

        val total = addresses.value?.size ?: 0
        val count = addressCount.value ?: 0
        val lastError = error.value

        when (loadState.value) {
            DataResource.Status.LOADING -> items.add(LoadCell())
            // A null description becomes an empty error text.
            DataResource.Status.ERROR -> if (lastError != null) items.add(ErrorCell(lastError.describeOrNull(getApplication<Application>()) ?: ""))
            // A footer cell is added while fewer rows are loaded than the reported total, e.g. 20
            // loaded of 28.
            DataResource.Status.SUCCESS -> if (total < count) items.add(TextCell())
            else -> Unit
        }
        // While loading, the new state is flagged to skip animation.
        val skipAnimation = loadState.value == DataResource.Status.LOADING
        return CardState.ContentState(
            DiffUtil.calculateDiff(AddressDiffCallback(old, items)),
            items, skipAnimation)
    }

    fun loadAddresses(startingAfter: Int? = null) {
        // Paginated calls are dropped while a load is running; a first-page call always goes
        // ahead.
        if (startingAfter != null && loadState.value == DataResource.Status.LOADING) return
        loadState.value = DataResource.Status.LOADING
        // LOADING is set before this hop to the main thread executor, so a second paginated call is
        // rejected at once.
        mainExecute {
            updateUiState()
            viewModelScope.launch {
                val updatedAt = Calendar.getInstance().timeInMillis
                val params = AddressConfigs.GetParams(ownerId, startingAfter)
                // The request carries the current owner, the paging cursor and the time it was
                // made.
                addressRepo.getAddresses(params, updatedAt)
            }
        }
    }

    fun selectAddress(addressId: Int) {
        // Only one selection can be pending, and choosing the address that is already current or
        // default does nothing.
        if (selectedId != 0 || currentAddressId.value == addressId ||
            defaultAddressId.value == addressId) return

        selectedId = addressId
        viewModelScope.launch {
            addressRepo.putCurrent(
                AddressConfigs.PutCurrentParams(addressId)
            )
            // Rebuilding here marks the pending row as loading in non-edit mode.
            updateUiState()
        }
    }

    fun deleteAddress(addressId: Int) {
        val oldItem = cachedItems.find { it.address.id == addressId }
        // The row is flagged loading before the request so the rebuild shows it; only edit mode
        // keeps the cached flag.
        if (oldItem != null) cachedItems[cachedItems.indexOf(oldItem)] = AddressCell(oldItem.address, oldItem.current, true, editable)
        viewModelScope.launch {
            addressRepo.deleteAddress(
                AddressConfigs.DeleteParams(ownerId, addressId)
            )
            updateUiState()
        }
    }

    /**
     * Unlike selectAddress, there is no guard and no pending id, so the put result only moves the
     * default and the selected address.
     */
    fun setDefaultAddress(addressId: Int) {
        viewModelScope.launch {
            addressRepo.putCurrent(
                AddressConfigs.PutCurrentParams(addressId)
            )
            updateUiState()
        }
    }

    fun reloadUi() { viewModelScope.launch { updateUiState() } }

    companion object {
        /**
         * Defined as an extension in the companion so it can reach the instance's appExecutors.
         */
        private fun AddressListViewModel.mainExecute(task: () -> Unit) = appExecutors.mainThread().execute { task() }
    }
}
