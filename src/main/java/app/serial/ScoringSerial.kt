/*
 * A serializable wrapper around one optional overall score, read from the overall_score key, with
 * equality by that value.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmm.data.serial.entity.ScoringSerial")
class ScoringSerial(

    @SerialName("overall_score")
    val overallScore: Int?,

    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoringSerial) return false
        if (overallScore != other.overallScore) return false
        return true
    }

    override fun hashCode(): Int {
        // A null score hashes as 0, just like a score of 0, though equals tells them apart. A
        // score of 7 hashes to 7.
        return overallScore ?: 0
    }

    override fun toString(): String {
        return "ScoringSerial(overallScore=$overallScore)"
    }
}
