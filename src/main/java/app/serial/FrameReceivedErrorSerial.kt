/*
 * A serializable subtype of FrameReceivedSerial that carries a type string and a content string,
 * with equality, hashing and text built from both.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmm.data.serial.entity.FrameReceivedErrorSerial")
class FrameReceivedErrorSerial(
    override val type: String,
    val content: String,
) : FrameReceivedSerial() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only this class passes the check, so another FrameReceivedSerial subtype with the same
        // type is never equal.
        if (other !is FrameReceivedErrorSerial) return false
        if (type != other.type) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "FrameReceivedErrorSerial(type=$type, content=$content)"
    }


}
