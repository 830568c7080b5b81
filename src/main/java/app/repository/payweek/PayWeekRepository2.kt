package app.repository.payweek

import com.braredor.kmm.data.config.WeekDays
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that PayWeekRepository provides; each one publishes its result on the matching flow.
 */
interface PayWeekRepository2 {
    val states: MutableSharedFlow<PayWeekResult>
    suspend fun get(params: WeekDays.GetSybebexParams)
}
