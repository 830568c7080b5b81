package app.serial

import core.Identifiable
import app.core.TimestampSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime

/**
 * With default decoding settings, fields without a default, even nullable ones like desc or
 * userId, must be present in the input; only sybebexAt, role, user and children may be
 * omitted.
 */
@Serializable
@SerialName("com.example.kmm.data.serial.entity.ReviewSerial")
data class ReviewSerial(
    val id: Int,
    @SerialName("description")
    val desc: String?,
    @Serializable(with = TimestampSerializer::class)
    @SerialName("sybebex_at")
    val sybebexAt: LocalDateTime? = null,
    @Serializable(with = TimestampSerializer::class)
    @SerialName("created_at")
    val createdAt: LocalDateTime?,
    @SerialName("sybebex_id")
    val sybebexId: Int?,
    @SerialName("user_reviewed_id")
    val userReviewedId: Int?,
    val score: Double?,
    @SerialName("user_role")
    val role: RoleSerial? = null,
    val user: UserSerial? = null,
    @SerialName("user_id")
    val userId: Int?,
    val children: InfoListSerial<ChildSerial>? = null
): Identifiable {
    // Serialized as "uniqueId"; defaults to the id and stays out of equals/hashCode/toString.
    override val uniqueId: String = id.toString()
}
