/*
 * Pairs a message text with a front_id string; decoding fails unless both keys are present and
 * non-null.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.FrameSendMessageSerial")
data class FrameSendMessageSerial(
    val message: String,
    @SerialName("front_id") val frontId: String
)
