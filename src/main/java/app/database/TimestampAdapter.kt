package app.database

import app.cash.sqldelight.ColumnAdapter
import com.braredor.kmm.util.fromDbTimestamp
import com.braredor.kmm.util.toDbTimestamp
import kotlinx.datetime.LocalDateTime

/**
 * Stores LocalDateTime as a Long column; decode and encode must remain inverses.
 */
internal object TimestampAdapter : ColumnAdapter<LocalDateTime, Long> {
	override fun decode(timestamp: Long): LocalDateTime {
		return fromDbTimestamp(timestamp)
	}

	override fun encode(value: LocalDateTime): Long {
		return toDbTimestamp(value)
	}
}
