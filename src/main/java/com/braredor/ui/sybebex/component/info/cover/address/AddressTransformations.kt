package com.braredor.ui.sybebex.component.info.cover.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object AddressTransformations {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(address: androidx.lifecycle.LiveData<String?>) = mapAddress(address as androidx.lifecycle.LiveData<String>)

    /**
     * Registers with observeForever, so mapping runs regardless of any lifecycle, and a value
     * already held by addressObserver is mapped at once.
     */
    fun mapAddress(addressObserver: LiveData<String>): MutableLiveData<AddressDataUI?> {
        val dataUIObs: MutableLiveData<AddressDataUI?> = MutableLiveData()
        addressObserver.observeForever { address ->
            dataUIObs.value = toAddressData(address) // notify observer
        }
        return dataUIObs
    }

    private fun toAddressData(
        address: String
    ): AddressDataUI =
        AddressDataUI(
            address = address
        )
}
