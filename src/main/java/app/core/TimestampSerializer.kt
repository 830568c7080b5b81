package app.core

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An ISO-8601 timestamp. One with a zone ("Z" or an offset) is read as that instant in UTC; a local
 * one ("2024-05-01T18:30:00") is kept as written; a date alone is the start of that day.
 */
object TimestampSerializer : KSerializer<LocalDateTime> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("app.core.TimestampSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalDateTime = parse(decoder.decodeString())

    fun parse(text: String): LocalDateTime {
        val value = text.trim()
        return when {
            !value.contains('T') && !value.contains(' ') ->
                LocalDate.parse(value).atStartOfDayIn(TimeZone.UTC).toLocalDateTime(TimeZone.UTC)
            hasZone(value) ->
                Instant.parse(value.replace(' ', 'T')).toLocalDateTime(TimeZone.UTC)
            else -> LocalDateTime.parse(value.replace(' ', 'T'))
        }
    }

    private fun hasZone(value: String): Boolean {
        val time = value.substring(value.indexOfFirst { it == 'T' || it == ' ' } + 1)
        return time.endsWith('Z') || time.endsWith('z') || time.contains('+') || time.contains('-')
    }
}
