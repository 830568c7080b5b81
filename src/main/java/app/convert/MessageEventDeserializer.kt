/*
 * Chooses how a received frame is decoded by reading its "type" field before the whole object is
 * decoded. "message_sent" and "new_message" both decode as a message frame, and "info" and
 * "status_change" both decode as a read frame. Any other type is logged and decoded as an unknown
 * frame instead of raising an error at this step.
 */
package app.convert

import logging.Logger
import app.serial.FrameReceivedErrorSerial
import app.serial.FrameReceivedMessageSerial
import app.serial.FrameReceivedReadSerial
import app.serial.FrameReceivedSerial
import app.serial.FrameReceivedUnknownSerial
import com.braredor.kmm.util.jsonStringAt
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

// Picks the frame serializer from the "type" field of the received JSON.
object MessageEventDeserializer : JsonContentPolymorphicSerializer<FrameReceivedSerial>(FrameReceivedSerial::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FrameReceivedSerial> {
        val type = element.jsonStringAt("type")
        return when (type) {
            "message_sent" -> FrameReceivedMessageSerial.serializer()
            "info" -> FrameReceivedReadSerial.serializer()
            "error" -> FrameReceivedErrorSerial.serializer()
            "new_message" -> FrameReceivedMessageSerial.serializer()
            "status_change" -> FrameReceivedReadSerial.serializer()
            else -> {
                // The whole element is logged so the unrecognised payload can be seen.
                Logger.log("Type unroconized $type -> $element")
                FrameReceivedUnknownSerial.serializer()
            }
        }
    }
}
