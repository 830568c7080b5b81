/*
 * Feeds addressLiveData and sybebexLiveData from two repository flows collected in init for the
 * life of viewModelScope, on the main dispatcher. The setters start fetches whose results come
 * back through those same flows, not as return values. Each emission's error goes into
 * pendingState through reportError before its data is read.
 */
package com.braredor.model.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressRepository
import app.sybebex.repository.SybebexRepository
import app.model.Address
import app.model.Sybebex
import app.state.AppExecutors
import app.state.reportError
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Loads one address and one sybebex by id. Each flow emission is checked against the id
 * currently set, so results for earlier ids are ignored.
 */
class BookingViewModel(
    private val appExecutors: AppExecutors,
    private val addressRepository: AddressRepository,
    private val sybebexRepository: SybebexRepository
) : ViewModel() {
    val config = SybebexRepositoryConfig.primaryConfig
    val sybebexLiveData = MediatorLiveData<Sybebex>()
    val addressLiveData = MediatorLiveData<Address>()
    val pendingState =
        MediatorLiveData<ProgressBarState>()

    init {
        addressRepository
            .addressFlow
            .onEach {
                // Before any setter call addressId is 0, so only emissions whose parameter is 0
                // pass here.
                if (it.parameter != addressId) return@onEach
                // Runs before the cast, so an emission with an error but no Address still updates
                // pendingState.
                reportError(appExecutors, it, pendingState)
                // Null or non-Address data stops here and keeps the previous address value.
                val address = it.data as? Address ?: return@onEach
                addressLiveData.value = address
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        sybebexRepository
            .sybebexFlow
            .onEach {
                if (it.parameter != sybebexId) return@onEach

                // Logs every emission for the current id, including error-only ones.
                Logger.log("VM " + "Map -> Sybebex $it")

                reportError(appExecutors, it, pendingState)
                val sybebex =
                    it.data as? Sybebex ?: return@onEach
                sybebexLiveData.value =
                    sybebex
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    var addressId = 0
        private set

    fun setAddressId(id: Int) {
        // Repeating the current id, for example setAddressId(5) twice, starts no second fetch.
        if (addressId != id) {
            addressId = id
            // The result is not awaited here; it comes back through addressFlow.
            viewModelScope.launch {
                addressRepository.fetchAddress(AddressConfigs.GetAddressParams(id))
            }
        }
    }

    var sybebexId = 0
        private set

    fun setSybebexId(id: Int) {
        if (sybebexId != id) {
            sybebexId = id
            // Sends the shared config with the id in every sybebex request.
            viewModelScope.launch {
                sybebexRepository
                    .fetchSybebex(
                        SybebexRepositoryConfig.GetParams(
                            id,
                            config
                        )
                    )
            }
        }
    }

    // Whether the screen gave an address id or a sybebex id (0 means none).
    fun hasAddressId() = addressId != 0

    fun hasSybebexId() = sybebexId != 0
}
