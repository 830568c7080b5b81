/*
 * Reads and writes a TimeBasedValue as a structure holding one required Long element named
 * nanoseconds. The descriptor fixes that element at index 0, which both deserialize and
 * encodeValue rely on, and serialize simply forwards to encodeValue.
 */
package app.time.serialization

import datetime.ConfigParams.TimeBasedValue

object TimeBasedSerializer : kotlinx.serialization.KSerializer<TimeBasedValue> {

    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.buildClassSerialDescriptor(serialName = "TimeBased") {
            element(
                elementName = "nanoseconds",
                descriptor = kotlinx.serialization.serializer<Long>().descriptor,
                annotations = kotlin.collections.emptyList(),
                isOptional = false,
            )
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TimeBasedValue {
        // seen0 tells an explicit 0 from an absent field, since nanoseconds starts at 0L either
        // way.
        var seen0 = false
        var nanoseconds = 0L
        val composite = decoder.beginStructure(descriptor)
        // Formats that decode sequentially deliver element 0 directly; others report indices until
        // DECODE_DONE, and a repeated index keeps the last value read.
        if (composite.decodeSequentially()) {
            seen0 = true
            nanoseconds = composite.decodeLongElement(descriptor, 0)
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        nanoseconds = composite.decodeLongElement(descriptor, 0)
                        seen0 = true
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Checked after endStructure, so an empty JSON object {} throws MissingFieldException
        // instead of producing a zero value.
        if (!seen0) {
            throw kotlinx.serialization.MissingFieldException("nanoseconds")
        }
        return TimeBasedValue(nanoseconds)
    }

    fun encodeValue(encoder: kotlinx.serialization.encoding.Encoder, value: TimeBasedValue) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.nanoseconds)
        composite.endStructure(descriptor)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TimeBasedValue) {
        encodeValue(encoder, value)
    }
}
