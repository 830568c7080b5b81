package app.database

import app.cash.sqldelight.ColumnAdapter
import com.braredor.kmm.util.fromDbTimestamp
import com.braredor.kmm.util.toDbTimestamp
import kotlinx.datetime.LocalDateTime as n_2

/**
 * Stores n_2 as a Long column; decode and encode must remain inverses.
 */
internal object TimestampAdapter : ColumnAdapter<n_2, Long> {
	override fun decode(timestamp: Long): n_2 {
		return fromDbTimestamp(timestamp)
	}

	override fun encode(value: n_2): Long {
		return toDbTimestamp(value)
	}
}
