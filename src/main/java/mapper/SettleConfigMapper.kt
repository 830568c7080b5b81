package mapper

import app.payment.PaymentPostSettleProxyState
import app.state.TimeSchedule
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

/**
 * The sybebex times to put from the settle screen: the sybebex's start and end days at the hours
 * of the schedule picked (its own times while none is picked). None while the sybebex or its
 * times are missing, or a picked time is no "HH:mm".
 */
class SettleConfigMapper {
    fun map(state: PaymentPostSettleProxyState, timeSchedule: TimeSchedule?): PutTimeParams? {
        val sybebexId = state.sybebexId ?: return null
        val startDate = state.sybebexStartTime ?: return null
        val endDate = state.sybebexEndTime ?: return null
        // No schedule picked yet: the sybebex keeps its own times.
        timeSchedule ?: return PutTimeParams(sybebexId, startDate, endDate)
        val start = startDate.at(timeSchedule.startTime) ?: return null
        val end = endDate.at(timeSchedule.endTime) ?: return null
        return PutTimeParams(sybebexId, start, end)
    }

    private fun LocalDateTime.at(time: String): LocalDateTime? {
        val parts = time.split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: return null
        if (hour !in 0..23 || minute !in 0..59) return null
        return LocalDateTime(date, LocalTime(hour, minute))
    }
}
