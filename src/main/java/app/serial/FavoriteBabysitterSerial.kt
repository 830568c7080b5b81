/*
 * Holds a decoded record of an id and an optional user_id, and exposes the id as a string
 * uniqueId.
 */
package app.serial

import app.model.Identifiable
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class FavoriteBabysitterSerial(
    val id: Int,
    @SerialName("user_id") val userId: Int?
): Identifiable {

    override val uniqueId: String = id.toString()
}
