package app.serial

import model.Identifiable
import kotlinx.serialization.Serializable

/**
 * uniqueId is id as decimal text, so id 7 gives "7".
 */
@Serializable
data class AbuseSerial(
    val id: Int
): Identifiable {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    override val uniqueId: String = id.toString()
}
