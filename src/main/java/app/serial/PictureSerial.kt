package app.serial

import app.entity.Identifiable
import kotlinx.serialization.Serializable

/**
 * uniqueId is the decimal text of id, so id 42 gives "42".
 */
@Serializable
data class PictureSerial(
    val id: Int,
    val url: String?
) : Identifiable {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    override val uniqueId: String = id.toString()
}
