package app.serial.core

import app.core.TimestampSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A birthday as a calendar date ("1990-04-21"), held as the start of that day. A value with a time
 * of day is read as TimestampSerializer reads it, and written back with its time.
 */
object BirthdaySerializer : KSerializer<LocalDateTime> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("app.serial.core.BirthdaySerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        val atMidnight = value.hour == 0 && value.minute == 0 && value.second == 0 && value.nanosecond == 0
        encoder.encodeString(if (atMidnight) value.date.toString() else value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalDateTime =
        TimestampSerializer.parse(decoder.decodeString())
}
