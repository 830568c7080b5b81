package app.address

import com.braredor.kmm.data.config.AddressConfigs
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that AddressRepository2 provides; each one publishes its result on the matching flow.
 */
interface AddressRepository {
    val addressFlow: MutableSharedFlow<DataResponse<AddressConfigs.GetAddressResult, *>>
    val addressesFlow: MutableSharedFlow<DataResponse<AddressConfigs.GetAddressesResult, *>>
    val postFlow: MutableSharedFlow<DataResponse<AddressConfigs.PostResult, *>>
    val putFlow: MutableSharedFlow<DataResponse<AddressConfigs.PutResult, *>>
    val deleteFlow: MutableSharedFlow<DataResponse<AddressConfigs.DeleteResult, *>>
    suspend fun getAddresses(params: AddressConfigs.GetParams, timestamp: Long)
    suspend fun getAddress(params: AddressConfigs.GetAddressParams)
    suspend fun deleteAddress(params: AddressConfigs.DeleteParams)
    suspend fun putInfo(params: AddressConfigs.PutInfoParams)
    suspend fun postAddress(params: AddressConfigs.PostParams)
    suspend fun putCurrent(params: AddressConfigs.PutCurrentParams)
}
