/*
 * Maps a child record from a serialized form with snake_case keys. Every field except id may be
 * null, and uniqueId is id as text.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serial.core.BirthdaySerializer
import app.serial.core.Identifiable
import kotlinx.datetime.LocalDateTime

/**
 * The birthday is read and written by BirthdaySerializer instead of the default LocalDateTime
 * serializer, so its encoded form is defined there.
 */
@Serializable
data class ChildSerial(
    val id: Int,
    @SerialName("default_picture_url")
    val defaultPictureUrl: String?,
    @SerialName("first_name")
    val firstName: String?,
    @Serializable(with = BirthdaySerializer::class)
    val birthday: LocalDateTime?,
    @SerialName("picture_id")
    val pictureId: Int?,
    @SerialName("user_id")
    val userId: Int?
) : Identifiable {

    // Declared in the body so that equals, hashCode and toString ignore it.
    override val uniqueId: String = id.toString()
}
