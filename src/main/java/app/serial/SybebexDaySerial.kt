/*
 * Holds one decoded day: its timestamp plus an optional babysittings list, null when the key is
 * absent.
 */
package app.serial

import app.core.Identifiable
import app.core.TimestampSerializer
import app.model.SybebexDay
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class SybebexDaySerial(
	@Serializable(TimestampSerializer::class)
	val day: LocalDateTime,
	val babysittings: InfoListSerial<SybebexSerial>? = null,
) : Identifiable {
	/**
	 * Keyed by SybebexDay.formatDay, so days formatting alike collide.
	 */
	override val uniqueId: String = SybebexDay.formatDay(day)
}
