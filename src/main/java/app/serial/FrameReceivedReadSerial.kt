/*
 * Models one kind of received frame, which carries text content and a message id.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses this serial name to pick the subclass in polymorphic data.
 */
@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.FrameReceivedReadSerial")
data class FrameReceivedReadSerial(
    override val type: String,
    public val content: String,
    @SerialName("message_id")
    public val messageId: Int
) : FrameReceivedSerial()
