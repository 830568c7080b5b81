package app.serial

import app.entity.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, is_signed and user_id must be present, though null; user may be
 * omitted.
 */
@Serializable
data class CharterSerial(
    val id: Int,

    @SerialName("is_signed")
    val isSigned: Boolean?,

    val user: UserSerial? = null,

    @SerialName("user_id")
    val userId: Int?,
) : Identifiable {

    // Declared in the body so that equals, hashCode and toString leave it out.
    override val uniqueId: String = id.toString()
}
