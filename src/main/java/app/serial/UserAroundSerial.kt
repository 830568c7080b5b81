/*
 * Describes a nearby user decoded from snake_case JSON keys, whose uniqueId combines the first and
 * last name through UserAround.combine rather than using any numeric id.
 */
package app.serial

import app.common.Identifiable
import app.model.UserAround
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only picture_id may be missing from the input, because it alone has a default of null.
 */
@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.UserAroundSerial")
data class UserAroundSerial(
    val distance: Int?,
    @SerialName("picture_id")
    val pictureId: Int? = null,
    @SerialName("first_name")
    val firstName: String,
    @SerialName("last_name")
    val lastName: String,
    @SerialName("default_picture_url")
    val defaultPictureUrl: String?
) : Identifiable {

    // Serialized, but kept out of equals, hashCode and toString
    override val uniqueId: String = UserAround.combine(firstName, lastName)
}
