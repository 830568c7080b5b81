package app.repository.employee

import app.fetch.DataResource
import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that EmployeeRepository provides; each one publishes its result on the matching flow.
 */
interface EmployeeRepository2 {
    val states: MutableSharedFlow<DataResource>
    suspend fun get(params: EmployeeRepositoryConfig.GetParams)
    val postStates: MutableSharedFlow<DataResource>
    suspend fun post(params: EmployeeRepositoryConfig.PostParams)
}
