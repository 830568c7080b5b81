package app.address

import app.fetch.DataResource
import com.braredor.kmm.data.config.AddressConfigs
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that AddressRepository2 provides; each one publishes its result on the matching flow.
 */
interface AddressRepository {
    val addressFlow: MutableSharedFlow<DataResource>
    val addressesFlow: MutableSharedFlow<DataResource>
    val postFlow: MutableSharedFlow<DataResource>
    val putFlow: MutableSharedFlow<DataResource>
    val deleteFlow: MutableSharedFlow<DataResource>
    suspend fun getAddresses(params: AddressConfigs.GetParams, timestamp: Long)
    suspend fun getAddress(params: AddressConfigs.GetAddressParams)
    /** [getAddress] under the name the booking view model calls. */
    suspend fun fetchAddress(params: AddressConfigs.GetAddressParams) = getAddress(params)
    suspend fun deleteAddress(params: AddressConfigs.DeleteParams)
    suspend fun putInfo(params: AddressConfigs.PutInfoParams)
    suspend fun postAddress(params: AddressConfigs.PostParams)
    suspend fun putCurrent(params: AddressConfigs.PutCurrentParams)
}
