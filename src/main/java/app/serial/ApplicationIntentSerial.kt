/*
 * Holds one application intent record decoded with kotlinx.serialization. It maps snake_case keys
 * to Kotlin properties, and its uniqueId comes from id (id 42 gives "42").
 */
package app.serial

import app.entity.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With the default configuration, decoding requires the id, applicationId and babysitterId keys
 * because they have no defaults, though the last two may hold null.
 */
@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.ApplicationIntentSerial")
data class ApplicationIntentSerial(
    val id: Int,
    @SerialName("sybebex_category_id")
    val categoryId: Int? = null,
    @SerialName("has_declined")
    val hasDeclined: Boolean? = null,
    @SerialName("has_viewed")
    val hasViewed: Boolean? = null,
    val application: ApplicationSerial? = null,
    @SerialName("application_id")
    val applicationId: Int?,
    val babysitter: UserSerial? = null,
    @SerialName("babysitter_for_application")
    val babysitterForApplication: UserSerial? = null,
    @SerialName("babysitter_id")
    val babysitterId: Int?
) : Identifiable {
    // Serialized, but kept out of equals, hashCode and toString
    override val uniqueId: String = id.toString()
}
