package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.Identifiable

/**
 * The serial name is fixed, so moving this class keeps its encoded identity.
 */
@Serializable
@SerialName("com.example.kmm.data.serial.entity.AccessSerial")
data class AccessSerial(
    val id: Int,
    val level: String?
): Identifiable {
    // Declared in the body so it stays out of equals, hashCode and toString.
    override val uniqueId: String = id.toString()
}
