/*
 * Holds one serializable record with a string id and an optional distance to start. The id doubles
 * as its Identifiable key, and equality, hashing and text use both fields.
 */
package app.serial

import app.model.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmm.data.serial.entity.AffinityApplicationSerial")
class AffinityApplicationSerial(

    @SerialName("id")
    val id: String,

    @SerialName("distance_to_start")
    val distanceToStart: Int?,

    ) : Identifiable {

    /**
     * The key is the id itself, so two records with the same id share a key even when their
     * distances differ and they are not equal.
     */
    override val uniqueId = id

    override fun toString(): String {
        return "AffinityApplicationSerial(id=$id, distanceToStart=$distanceToStart)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AffinityApplicationSerial) return false
        if (id != other.id) return false
        if (distanceToStart != other.distanceToStart) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null distance adds 0, so a null distance and a distance of 0 give the same hash.
        result = 31 * result + (distanceToStart?.hashCode() ?: 0)
        return result
    }
}
