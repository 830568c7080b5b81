/*
 * Holds one serializable record pairing an integer id with a name, exposes the id as text for its
 * Identifiable key, and compares and hashes by both fields.
 */
package app.serial

import app.model.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmm.data.serial.entity.RoleSerial")
class RoleSerial(

    @SerialName("id")
    val id: Int,

    @SerialName("name")
    val name: String,

    ) : Identifiable {

    /**
     * The key is the decimal text of the id, so id 42 gives "42".
     */
    override val uniqueId = id.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoleSerial) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the raw id as the seed, which for an Int equals its own hash.
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoleSerial(id=$id, name=$name)"
    }
}
