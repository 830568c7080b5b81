package com.braredor.model.viewmodel.address

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.SybebexType
import app.account.getCoverCategory
import app.model.Address
import app.model.Sybebex
import app.util.extensions.getServiceText
import com.braredor.kmm.client.user.UserAddressManager
import com.braredor.ui.sybebex.component.info.address.InfoAddressCombiner
import com.braredor.util.getCurrencyForCountry
import com.braredor.util.getCurrencySymbol
import prefs.StartAddressStore
import java.util.TimeZone

open class AddressFormViewModel(
    application: Application,
    private val userAddressManager: UserAddressManager,
    private val cache: StartAddressStore
) : AndroidViewModel(application) {

    interface AddressFormInput {
        val selectedAddress: LiveData<Address?>
        val userAddress: LiveData<Sybebex?>
        val location: LiveData<SybebexType?>
        val code: LiveData<String?>
        val floor: LiveData<String?>
        val saveRequest: LiveData<Sybebex?>
    }

    interface AddressFormOutput {
        val address: LiveData<String?>
        val timeZone: LiveData<TimeZone?>
        val displayText: LiveData<String?>
        val addressId: LiveData<Int?>
        val formState: LiveData<*>
    }

    private val addressId = MutableLiveData<Int?>()
    private val address = MutableLiveData<String?>()
    private val code = MutableLiveData<String?>()
    private val floor = MutableLiveData<String?>()
    private val timeZone = MutableLiveData<TimeZone?>()
    private val displayText = MutableLiveData<String?>()

    /** True when code or floor differ from the selected or start address. */
    private val hasChanges = MutableLiveData<Boolean>()

    /** Populates the form fields from the selected address. */
    private fun onAddressSelected(selected: Address?) {
        selected ?: return
        populateFields(selected)
    }

    /**
     * Selects the cached start address for the sybebex's category.
     * Does nothing once an address is already selected.
     */
    private fun selectMatchingAddress(sybebex: Sybebex?) {
        // addressId is set by every populateFields call. Once any address is shown, later
        // sybebex or location emissions cannot replace it.
        if (addressId.value != null) return
        sybebex ?: return
        val type = getCoverCategory(sybebex)
        val id = cache.resolveStartAddressId(sybebex, type)
        // Nothing is selected when the manager has no address list or no address matches the
        // cached id.
        userAddressManager.addresses?.find { it.id == id }?.let { populateFields(it) }
    }

    /**
     * Selects the cached start address for the given location.
     * Does nothing once an address is already selected.
     */
    private fun matchAddressByLocation(input: AddressFormInput, location: SybebexType?) {
        if (addressId.value != null) return
        location ?: return
        // The sybebex may be null here. Resolution then depends only on the location.
        val id = cache.resolveStartAddressId(input.userAddress.value, location)
        userAddressManager.addresses?.find { it.id == id }?.let { populateFields(it) }
    }

    /**
     * Stores the code and updates [hasChanges] against the selected address,
     * or the sybebex's start address when none is selected.
     */
    private fun onCodeChanged(input: AddressFormInput, text: String?) {
        code.value = text
        // The explicit selection takes priority. The sybebex's start address is the fallback
        // baseline.
        val selected = input.selectedAddress.value ?: input.userAddress.value?.startAddress
        // With no baseline both comparisons are against null, so any non-null code or floor counts
        // as a change.
        hasChanges.value = code.value != selected?.codes || floor.value != selected?.floor
    }

    /**
     * Stores the floor and updates [hasChanges] against the selected address,
     * or the sybebex's start address when none is selected.
     */
    private fun onFloorChanged(input: AddressFormInput, text: String?) {
        floor.value = text
        val selected = input.selectedAddress.value ?: input.userAddress.value?.startAddress
        hasChanges.value = code.value != selected?.codes || floor.value != selected?.floor
    }

    /** Hands the sybebex to the start address cache. */
    private fun saveUserAddress(sybebex: Sybebex?) {
        sybebex ?: return
        cache.notifyStartAddress(sybebex)
    }

    /** Copies the fields of an [Address] into the form's LiveData. */
    private fun populateFields(selected: Address) {
        // Writing code and floor directly does not emit on the input streams, so onCodeChanged and
        // onFloorChanged are not re-run.
        addressId.value = selected.id
        code.value = selected.codes
        floor.value = selected.floor
        // TimeZone.getTimeZone returns GMT for an unrecognised id instead of failing.
        timeZone.value = TimeZone.getTimeZone(selected.timezone)
        address.value = getServiceText(selected)
        displayText.value = getCurrencySymbol(getCurrencyForCountry(selected))
        // The fields now mirror the address exactly, so the form starts unchanged.
        hasChanges.value = false
    }

    fun bind(input: AddressFormInput, owner: LifecycleOwner): AddressFormOutput {
        // Registration order matters: an existing selection is applied before the cached start
        // address lookups, which then stop at the addressId check.
        input.selectedAddress.observe(owner) { onAddressSelected(it) }
        input.userAddress.observe(owner) { selectMatchingAddress(it) }
        input.location.observe(owner) { matchAddressByLocation(input, it) }
        input.code.observe(owner) { onCodeChanged(input, it) }
        input.floor.observe(owner) { onFloorChanged(input, it) }
        // This only notifies the start address cache; code and floor are not persisted here.
        input.saveRequest.observe(owner) { saveUserAddress(it) }

        return object : AddressFormOutput {
            override val address: LiveData<String?> = this@AddressFormViewModel.address
            val code: LiveData<String?> = this@AddressFormViewModel.code
            val floor: LiveData<String?> = this@AddressFormViewModel.floor
            override val timeZone: LiveData<TimeZone?> = this@AddressFormViewModel.timeZone
            override val displayText: LiveData<String?> = this@AddressFormViewModel.displayText
            override val addressId: LiveData<Int?> = this@AddressFormViewModel.addressId
            /**
             * formState is derived from the address text plus the code and floor fields, so it
             * updates when any of them changes.
             */
            override val formState = InfoAddressCombiner.combineObservers(
                this@AddressFormViewModel.address,
                this@AddressFormViewModel.code,
                this@AddressFormViewModel.floor,
            )
            val hasChanges: LiveData<Boolean> = this@AddressFormViewModel.hasChanges
        }
    }
}
