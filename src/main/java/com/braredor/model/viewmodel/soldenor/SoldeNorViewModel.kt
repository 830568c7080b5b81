/*
 * Requests a babysitter list from the favorites repository when the selected address changes, when
 * a refresh or reset is signalled, or when the favorites flow emits an item that
 * DataResource.isAction accepts. The host connects its LiveData inputs through observe2. That
 * method sends address changes to updateAddress2 and sends refresh or reset signals to
 * saveSelectedAddress. Each request combines the session's current address id, the chosen address
 * id, and the alert config and radius read from AppConfig.
 */
package com.braredor.model.viewmodel.soldenor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.AppConfig.BabysitterListRequest
import com.braredor.manager.UserSessionManager
import com.braredor.util.distinctLiveData
import app.state.AppExecutors
import favorite.FavoriteRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.fetch.DataResource

class SoldeNorViewModel(
    application: Application,
    private val appExecutors: AppExecutors,
    private val favoriteRepo: FavoriteRepository2
) : AndroidViewModel(application) {

    /**
     * Holds the last non-null id from addressIdEvent. It stays null until the first id arrives.
     */
    private var _addressId = MutableLiveData<Int>()
    /**
     * Both values are fetched once at construction and reused for every request.
     */
    private val frontSource = AppConfig.getDefaultAlertConfig()
    private val radius = AppConfig.getDefaultRadius()

    init {
        // Runs for the life of viewModelScope. onEach runs on the main dispatcher.
        favoriteRepo.observeFavorites().onEach {
            if (DataResource.isAction(it)) {
                saveSelectedAddress()
            }
        }.flowOn(Dispatchers.Main).launchIn(viewModelScope)
    }

    private fun saveAddressId(addressId: Int) {
        viewModelScope.launch {
            favoriteRepo.fetchBabysitterList(
                BabysitterListRequest(
                    currentAddressId, null, addressId,
                    frontSource, radius
                ),
                0L
            )
        }
    }

    private fun saveSelectedAddress() {
        viewModelScope.launch {
            favoriteRepo.fetchBabysitterList(
                BabysitterListRequest(
                    currentAddressId, null, _addressId.value,
                    frontSource, radius
                ),
                0L
            )
        }
    }

    private fun updateAddress2(newAddressId: Int?) {
        // A null id returns here, leaving the stored id and the list untouched. Setting value
        // needs the main thread, where LiveData observers are called.
        _addressId.value = newAddressId ?: return
        // The fetch is queued on the disk IO executor, which then launches it in viewModelScope.
        runOnAppExecutor(this) {
            saveAddressId(newAddressId)
        }
    }

    private fun onRefreshRequested(unit: Unit?) {
        // A null signal is ignored. Any Unit value reloads the list for the stored address.
        unit ?: return

        saveSelectedAddress()
    }

    private fun onResetRequested(unit: Unit?) {
        unit ?: return

        saveSelectedAddress()
    }

    companion object {
        private fun runOnAppExecutor(viewModel: SoldeNorViewModel, runnable: () -> Unit) {
            viewModel.appExecutors.diskIo().execute {
                runnable.invoke()
            }
        }
    }

    private val currentAddressId: Int
        get() {
            // Falls back to 0 when the session has no current address.
            return UserSessionManager.session.currentAddressId ?: 0
        }

    /**
     * Inputs to the ViewModel are exposed here as inputs
     */
    // The name the smart alert page implements the inputs by.
    typealias SoldeNorViewModelInputs = SoldeNorInputs

    interface SoldeNorInputs {

        val addressIdEvent: LiveData<Int?>
        val refreshEvent: LiveData<Unit>
        val resetEvent: LiveData<Unit>
    }

    /**
     * Observers are tied to owner and stop when its lifecycle is destroyed. Calling this again
     * adds a second set, so each event would trigger more than one request.
     */
    fun observe2(input: SoldeNorInputs, owner: LifecycleOwner) {
        input.addressIdEvent.distinctLiveData().observe(owner) {
            updateAddress2(it)
        }
        input.refreshEvent.observe(owner) {
            onRefreshRequested(it)
        }

        input.resetEvent.observe(owner) {
            onResetRequested(it)
        }
    }
}
