package app.serial

import ja.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only charges and unpaid_days may be left out of the input; uniqueId is the id as text, so 42
 * gives "42".
 */
@Serializable
@SerialName("com.example.kmm.data.serial.entity.PayWeekSerial")
data class PayWeekSerial(
    val id: Long,
    @SerialName("week_number") val weekNumber: Int?,
    val year: Int?,
    val charges: InfoListSerial<ChargeSerial>? = null,
    @SerialName("unpaid_days") val unpaidDays: InfoListSerial<PayDaySerial>? = null
) : Identifiable {
    // Serialized; falls back to the id when absent from the input.
    override val uniqueId: String = id.toString()
}
