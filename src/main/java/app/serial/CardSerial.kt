package app.serial

import app.common.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A home card as the API sends it; user_arounds and user come only when expanded.
 */
@Serializable
data class CardSerial(
    val id: Int,
    val category: String?,
    val background: String?,
    @SerialName("cta_label") val ctaLabel: String?,
    @SerialName("cta_url") val ctaUrl: String?,
    val text: String?,
    @SerialName("priority_card") val priorityCard: Int?,
    @SerialName("priority_category") val priorityCategory: Int?,
    @SerialName("user_arounds") val userArounds: InfoListSerial<UserAroundSerial>? = null,
    val user: UserSerial? = null,
    @SerialName("user_id") val userId: Int?
) : Identifiable {
    override val uniqueId: String = id.toString()
}
