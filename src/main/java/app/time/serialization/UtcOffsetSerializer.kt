/*
 * Stores a UtcOffsetValue as a plain string, writing toString() and reading it back through
 * UtcOffsetValue.parse, so saved values stay readable only while parse accepts the toString
 * format.
 */
package app.time.serialization

import datetime.UtcOffsetValue

object UtcOffsetSerializer : kotlinx.serialization.KSerializer<datetime.UtcOffsetValue> {

    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.PrimitiveSerialDescriptor(
            serialName = "UtcOffset",
            kind = kotlinx.serialization.descriptors.PrimitiveKind.STRING,
        )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): UtcOffsetValue {
        // Any exception from parse propagates out of deserialize unchanged.
        return datetime.UtcOffsetValue.parse(decoder.decodeString())
    }

    fun encodeValue(
        encoder: kotlinx.serialization.encoding.Encoder,
        value: UtcOffsetValue
    ) {
        encoder.encodeString(value.toString())
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: UtcOffsetValue) {
        encodeValue(encoder, value)
    }
}
