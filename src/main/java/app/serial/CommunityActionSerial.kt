package app.serial

import kotlinx.serialization.Serializable
import app.serial.core.Identifiable

/**
 * Only id must be non-null; uniqueId is its string form, so 42 gives "42".
 */
@Serializable
data class CommunityActionSerial(
    val id: Int,
    val favorite: String?,
    val elderel: String?,
    val pelsavex: String?
) : Identifiable {

    // Declared in the body so that equals, hashCode and toString ignore it.
    override val uniqueId: String = id.toString()
}
