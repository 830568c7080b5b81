package app.repository.payweek

import app.fetch.DataResource
import com.braredor.kmm.data.config.DefaultExpandHolder as WeekDays
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that PayWeekRepository provides; each one publishes its result on the matching flow.
 */
interface PayWeekRepository2 {
    val states: MutableSharedFlow<DataResource>
    suspend fun get(params: WeekDays.GetSybebexParams)
}
