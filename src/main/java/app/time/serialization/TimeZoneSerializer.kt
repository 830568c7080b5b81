/*
 * Stores a TimeZoneValue as a plain string: encoding writes its id and decoding hands the string
 * to TimeZoneValue.of, so a round trip holds only when of accepts every id that encoding produces.
 */
package app.time.serialization

import datetime.TimeZoneValue

object TimeZoneSerializer : kotlinx.serialization.KSerializer<datetime.TimeZoneValue> {

    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.PrimitiveSerialDescriptor(
            serialName = "TimeZone",
            kind = kotlinx.serialization.descriptors.PrimitiveKind.STRING,
        )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TimeZoneValue {
        return datetime.TimeZoneValue.of(decoder.decodeString())
    }

    fun encodeValue(encoder: kotlinx.serialization.encoding.Encoder, value: TimeZoneValue) {
        encoder.encodeString(value.id)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TimeZoneValue) {
        encodeValue(encoder, value)
    }
}
