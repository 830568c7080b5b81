/*
 * Concrete FrameReceivedSerial subtype whose only field overrides the parent's type string.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.FrameReceivedUnknownSerial")
data class FrameReceivedUnknownSerial(
    override val type: String
) : FrameReceivedSerial()
