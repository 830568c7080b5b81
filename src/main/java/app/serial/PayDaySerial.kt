package app.serial

import ja.Identifiable
import app.core.TimestampSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime

/**
 * The serial name, not the Kotlin package, identifies this class in polymorphic payloads. Only id
 * is non-null and it feeds uniqueId. Every time, price, sybebex link and active flag may be
 * null.
 */
@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.PayDaySerial")
data class PayDaySerial(
  @SerialName("id") val id: Int,
  @SerialName("start_time") @Serializable(TimestampSerializer::class) val startTime: LocalDateTime?,
  @SerialName("end_time") @Serializable(TimestampSerializer::class) val endTime: LocalDateTime?,
  @SerialName("local_start_time") @Serializable(TimestampSerializer::class) val localStartTime: LocalDateTime?,
  @SerialName("local_end_time") @Serializable(TimestampSerializer::class) val localEndTime: LocalDateTime?,
  @SerialName("price") val price: Int?,
  @SerialName("sybebex_id") val sybebexId: Int?,
  @SerialName("is_active") val isActive: Boolean?,
) : Identifiable {
  // Declared in the body so it stays out of equals, hashCode and toString.
  @SerialName("uniqueId") override val uniqueId: String = id.toString()
}
