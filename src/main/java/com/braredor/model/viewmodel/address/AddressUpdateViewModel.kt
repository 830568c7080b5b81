/*
 * Saves an address's code and floor when a save is requested. Each non-null save emission reads
 * the latest selected address, code and floor, and launches a repository update in the view
 * model's scope only when a value changed.
 */
package com.braredor.model.viewmodel.address

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.address.AddressRepository
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import kotlinx.coroutines.launch

class AddressUpdateViewModel(
    application: Application,
    private val addressRepo: AddressRepository
) : AndroidViewModel(application) {

    interface AddressUpdateInput {
        val saveRequest: LiveData<Unit?>
        val selectedAddress: LiveData<Address?>
        val code: LiveData<String?>
        val floor: LiveData<String?>
    }

    fun bind(input: AddressUpdateInput, owner: LifecycleOwner) {
        input.saveRequest.observe(owner) { saveIfChanged(input, it) }
    }

    /** Saves code and floor when they differ from the selected address. */
    private fun saveIfChanged(input: AddressUpdateInput, unit: Unit?) {
        // A null emission is ignored.
        unit ?: return
        val address = input.selectedAddress.value ?: return
        val addressId = address.id
        val code = input.code.value
        val floor = input.floor.value
        // Matching values send nothing: a stored floor "2" and an entered floor "2" with the same
        // code skip the call, while a null entry against a stored value counts as a change.
        if (address.codes == code && address.floor == floor) return
        viewModelScope.launch {
            addressRepo.putInfo(
                AddressConfigs.PutInfoParams(addressId = addressId, codes = code, floor = floor)
            )
        }
    }
}
