@file:UseSerializers(BirthdaySerializer::class)

package app.serial

import kotlinx.datetime.LocalDateTime
import app.serial.core.BirthdaySerializer
import app.common.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Under default Json settings, a nullable field with no default value is still required, so a
 * missing key fails decoding rather than becoming null. Only the fields given "= null" may be left
 * out of the payload. Changing a SerialName changes the wire key, while renaming the Kotlin
 * property alone does not; for example, the property sybebexAction reads the key "actions".
 */
@Serializable
data class
/**
 * Every LocalDateTime field is handled by BirthdaySerializer through the file-level UseSerializers, so
 * none of them needs its own annotation. Linked records come both as an id, whose key is required,
 * and as an optional nested object, so the id can be present while the object is null.
 */
SybebexSerial(
    val id: Int,
    @SerialName("description") val desc: String?,
    @SerialName("price_unit") val priceUnit: String?,
    val currency: String?,
    val timezone: String?,
    @SerialName("school_subject") val schoolSubject: String?,
    @SerialName("created_at") val createdAt: LocalDateTime?,
    @SerialName("start_time") val startTime: LocalDateTime?,
    @SerialName("local_start_time") val localStartTime: LocalDateTime?,
    @SerialName("next_local_start_time") val nextLocalStartTime: LocalDateTime? = null,
    @SerialName("end_time") val endTime: LocalDateTime?,
    @SerialName("local_end_time") val localEndTime: LocalDateTime?,
    val price: Int?,
    @SerialName("category_id") val categoryId: Int?,
    @SerialName("nb_active_application_intents") val nbActiveApplicationIntents: Int? = null,
    @SerialName("number_of_days_to_pay") val numberOfDaysToPay: Int? = null,
    @SerialName("school_type") val schoolType: Int?,

    @SerialName("is_archived") val isArchived: Boolean?,
    @SerialName("is_app_payment_desired") val isAppPaymentDesired: Boolean?,
    @SerialName("is_declaration_desired") val isDeclarationDesired: Boolean?,
    @SerialName("is_booked_in_smart_alert") val isBookedInSoldeNor: Boolean? = null,
    @SerialName("is_me_in_smart_alert") val isMeInSoldeNor: Boolean? = null,
    @SerialName("is_booked_in_favorite") val isBookedInFavorite: Boolean? = null,
    @SerialName("is_history_failed") val isHistoryFailed: Boolean? = null,
    @SerialName("is_history_success") val isHistorySuccess: Boolean? = null,
    @SerialName("is_hidden") val isHidden: Boolean? = null,

    val babysitter: UserSerial? = null,
    @SerialName("babysitter_id") val babysitterId: Int?,
    val parent: UserSerial? = null,
    @SerialName("parent_id") val parentId: Int?,
    @SerialName("start_address") val startAddress: AddressSerial? = null,
    @SerialName("start_address_id") val startAddressId: Int?,
    @SerialName("booked_sybebex_application_intent")
    val bookedApplicationIntent: ApplicationIntentSerial? = null,
    @SerialName("booked_sybebex_application_intent_id")
    val bookedApplicationIntentId: Int?,
    @SerialName("joined_sybebex_application_intent")
    val joinedApplicationIntent: ApplicationIntentSerial? = null,

    @SerialName("actions") val sybebexAction: SybebexActionSerial? = null,
    @SerialName("sybebex_affinity_for_control_panel")
    val sybebexAffinityForControlPanel: AffinitySybebexSerial? = null,
    @SerialName("last_payment_intent") val lastPaymentIntent: PaymentIntentSerial? = null,

    val channels: InfoListSerial<ChannelSerial>? = null,
    val children: InfoListSerial<ChildSerial>? = null,
    @SerialName("favorite_babysitters") val favoriteBabysitters: InfoListSerial<FavoriteBabysitterSerial>? = null,
    @SerialName("last_babysitter_viewers") val lastBabysitterViewers: InfoListSerial<UserSerial>? = null,
    val reviews: InfoListSerial<ReviewSerial>? = null,
    @SerialName("week_days") val weekDays: InfoListSerial<WeekDaySerial>? = null,
    @SerialName("application_intents")
    val homeApplicationIntents: InfoListSerial<ApplicationIntentSerial>? = null,
    @SerialName("joined_scoring") val joinedScoring: ScoringSerial? = null,
) : Identifiable {
    // Kept out of equals, hashCode and toString; serialized only when it differs from the id
    override val uniqueId: String = id.toString()
}
