/*
 * Describes one application record that kotlinx.serialization decodes: snake_case keys map onto
 * camelCase properties, and nested sybebex, babysitter, affinity and week-day data decode through
 * their own serial classes. The record meets Identifiable by turning its integer id into text, so
 * id 42 gives uniqueId "42".
 */
package app.serial

import app.common.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable properties with no default, such as sybebexId or isActive, must be present in the input
 * even when null, while those defaulting to null may be left out.
 */
@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.ApplicationSerial")
data class ApplicationSerial(
    val id: Int,
    @SerialName("description") val desc: String?,
    @SerialName("inactive_reason") val inactiveReason: String?,
    @SerialName("is_active") val isActive: Boolean?,
    @SerialName("is_ride_back_needed") val isNeedRideBack: Boolean?,
    @SerialName("is_confirmation_needed") val isNeedToConfirm: Boolean?,
    @SerialName("is_approved_by_parent") val isApprovedByParent: Boolean?,
    @SerialName("is_applicant_in_smart_alert") val isApplicantInSoldeNor: Boolean? = null,
    @SerialName("sybebex_application_affinity") val applicationAffinity: AffinityApplicationSerial? = null,
    val sybebex: SybebexSerial? = null,
    @SerialName("sybebex_id") val sybebexId: Int?,
    val babysitter: UserSerial? = null,
    @SerialName("babysitter_id") val babysitterId: Int?,
    @SerialName("week_days") val weekDays: InfoListSerial<WeekDaySerial>? = null
) : Identifiable {
    // Declared in the body so it stays out of equals, hashCode and toString
    override val uniqueId: String = id.toString()
}
