package app.serial

import core.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, all three keys must appear, even as null, to decode.
 */
@Serializable
data class AffinityUserSerial(

    val id: String,

    @SerialName("friends_in_common")
    val friendsInCommon: Int?,

    @SerialName("distance_to_user")
    val distanceToUser: Int?,

) : Identifiable {

    // Serialized, but left out of equals, hashCode and toString.
    override val uniqueId: String = id
}
