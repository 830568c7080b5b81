/*
 * Keeps an in-memory copy of the user's addresses, their ids, total count and current address in
 * step with the address repository's list, put/post and delete flows. The init block launches four
 * collectors on UserClient.scope, and two of them listen to the same merged put/post flows: one
 * updates the list, the other the current address. Each collector then calls the subclass's
 * writePreferences inside a DataStore edit. setUser seeds the state from a loaded user and flush
 * clears it.
 */
package com.braredor.kmm.client.user

import app.address.AddressRepository
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.data.config.AddressConfigs
import app.expand.AddressExpand
import app.expand.Expand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isError
import app.fetch.DataResource.Companion.isLoading
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.model.Address
import app.model.InfoList
import app.model.User

abstract class UserAddressManager(
    addressRepository: AddressRepository,
    private val preferences: DataStore<Preferences>
) : UserPreferencesStore {

    var currentAddressId: Int? = null

    var currentAddress: Address? = null

    var addressesTotalCount = 0

    /**
     * Kept equal to the ids of addresses: every assignment to addresses in this class is followed
     * by recomputing it.
     */
    var addressIds = emptyList<Int>()

    var addresses = emptyList<Address>()

    /** The loaded addresses and their total, in the call form of the address list view model. */
    fun addressList(): List<Address> = addresses
    fun addressCount(): Int = addressesTotalCount

    init {
        addressRepository.addressesFlow
            .onEach {
                // Returning from onEach skips only this lambda, so the following edit still runs
                // for loading or incomplete emissions.
                if (it.isLoading()) return@onEach
                val infoList = it.data as InfoList? ?: return@onEach
                @Suppress("UNCHECKED_CAST")
                val content = infoList.data as List<Address>? ?: return@onEach
                val totalCount = infoList.totalCount ?: return@onEach

                // A null pageId means a first page, which replaces the list and total. Otherwise
                // the page is appended after the entry whose id is pageId. For ids [1,2,3] and
                // pageId 2, this keeps [1,2] and then adds content. If pageId is absent, all
                // entries are dropped. The total is not updated on this path.
                when (val pageId = it.pageId) {
                    null -> {
                        addressesTotalCount = totalCount
                        this.addresses = content
                    }
                    else -> {
                        this.addresses = this.addresses.dropLastWhile { it.id != pageId }.toMutableList().apply {
                            // Entries after the page id are dropped before the page is appended
                            addAll(content)
                        }
                    }
                }

                addressIds = this.addresses.map { it.id }
            }
            .onEach {
                preferences.edit {
                    writePreferences(it)
                }
            }
            .launchIn(UserClient.scope)


        merge(addressRepository.putFlow, addressRepository.postFlow)
            .onEach {
                val address = it.data as Address? ?: return@onEach

                addresses = addresses.toMutableList().apply {
                    // An id already in the list is replaced in place with no count change. For
                    // example, a put of id 5 onto [4,5] leaves the count as it was, while a post
                    // of new id 6 appends it and adds one.
                    if (!any { it.id == address.id }) addressesTotalCount += 1
                    val index = indexOfFirst { it.id == address.id }.takeIf { it != -1 }
                    if (index == null) add(address) else set(index, address)
                }

                addressIds = addresses.map { it.id }
            }
            .onEach {
                preferences.edit {
                    writePreferences(it)
                }
            }
            .launchIn(UserClient.scope)

        // Only the returned address object becomes current, and only for the two request types
        // matched below.
        merge(addressRepository.putFlow, addressRepository.postFlow)
            .onEach {
                val address = it.data as Address? ?: return@onEach

                // Only a PUT-current request, or a POST flagged isDefault, changes the current
                // address.
                when (val request = it.request) {
                    is AddressConfigs.PutCurrentParams -> {
                        currentAddressId = address.id
                        currentAddress = address
                    }

                    is AddressConfigs.PostParams -> {
                        if (request.isDefault) {
                            currentAddressId = address.id
                            currentAddress = address
                        }
                    }

                    else -> Unit
                }
            }
            .onEach {
                preferences.edit {
                    writePreferences(it)
                }
            }
            .launchIn(UserClient.scope)

        addressRepository.deleteFlow
            .onEach {
                if (it.isError()) return@onEach
                // The deleted id comes from the emission's parameter, and anything that is not an
                // Int is ignored.
                val addressId = it.parameter as? Int ?: return@onEach

                addresses = addresses.toMutableList().apply {
                    // The count drops only if the id is present, so a repeated delete of the same
                    // id does not lower it twice.
                    if (any { it.id == addressId }) addressesTotalCount -= 1
                    removeAll { it.id == addressId }
                }

                addressIds = addresses.map { it.id }

                // Deleting the current address falls back to the first remaining one, or to null
                // when the list is now empty.
                if (currentAddressId == addressId) {
                    val firstAddress = addresses.firstOrNull()

                    currentAddress = firstAddress
                    currentAddressId = firstAddress?.id
                }
            }
            .onEach {
                preferences.edit {
                    writePreferences(it)
                }
            }
            .launchIn(UserClient.scope)

    }

    /**
     * A null user currentAddressId keeps the old one. The list and currentAddress are replaced
     * only when an AddressExpand is given, so with a null or address-less expandable,
     * currentAddress can disagree with a newly set id.
     */
    override fun setUser(user: User, expandable: List<Expand>?) {
        user.currentAddressId?.let { this.currentAddressId = it }

        expandable?.forEach {
            when (it) {
                is AddressExpand -> {
                    @Suppress("UNCHECKED_CAST")
                    addresses = (user.addresses?.data as List<Address>?).orEmpty()
                    addressIds = addresses.map { it.id }
                    addressesTotalCount = user.addresses?.totalCount ?: 0
                    // This is null when the current id is not among the loaded addresses.
                    currentAddress = addresses.find { it.id == this.currentAddressId }
                }
                else -> Unit
            }
        }
    }

    /**
     * Clears memory only; it does not call writePreferences.
     */
    override fun flush() {
        addresses = emptyList()
        addressIds = emptyList()
        addressesTotalCount = 0
        currentAddressId = null
        currentAddress = null
    }

    /**
     * Called inside preferences.edit after each emission of every repository collector, with the
     * state as updated by that collector.
     */
    abstract override suspend fun writePreferences(preferences: MutablePreferences)

    override fun toString(): String {
        // Lists only ids, not the address objects.
        return "UserAddressManager(currentAddressId=$currentAddressId, addressesTotalCount=$addressesTotalCount, addressIds=$addressIds)"
    }
}
