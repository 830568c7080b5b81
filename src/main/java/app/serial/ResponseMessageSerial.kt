/*
 * Carries one message string through kotlinx serialization under a fixed serial name, and compares
 * instances by that message through hand-written equals, hashCode and toString.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmm.data.serial.entity.ResponseMessageSerial")
class ResponseMessageSerial(
    val message: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseMessageSerial) return false

        if (message != other.message) return false

        return true
    }

    /**
     * Hashes only the message, as equals compares only the message, so equal instances share a
     * hash.
     */
    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ResponseMessageSerial(message=$message)"
    }
}
