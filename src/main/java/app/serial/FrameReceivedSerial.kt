/*
 * Sealed base for received frames, so polymorphic decoding can only yield its declared subclasses.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.FrameReceivedSerial")
sealed class FrameReceivedSerial {
    abstract val type: String
}
