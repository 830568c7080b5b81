/*
 * Decodes a user JSON object into an immutable value through kotlinx.serialization, renaming
 * snake_case keys to Kotlin properties with SerialName and parsing the two date fields through
 * DateSerializer. Nested objects map to their own serial classes, and collections come wrapped in
 * InfoListSerial. Common friends and godparents nest UserSerial itself, so one payload can hold a
 * tree of users. With the library's default settings, every property without a default must appear
 * in the input even when it is nullable, while properties defaulting to null may be left out.
 */
package app.serial

import core.DateSerializer
import common.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime

/**
 * The class-level SerialName sets only the descriptor's serial name and renames no JSON key, since
 * each key comes from its property's own SerialName or from the Kotlin name. The uniqueId value in
 * the body is the id turned into text, so an id of 42 gives "42".
 */
@Serializable
@SerialName("com.example.kmm.data.serial.entity.UserSerial")
public data class UserSerial(
    @SerialName("id") val id: Int,
    val country: String?,
    @SerialName("description")
    val desc: String?,
    val email: String?,
    @SerialName("facebook_id")
    val facebookId: String?,
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    val locale: String?,
    @SerialName("default_picture_url")
    val defaultPictureUrl: String?,
    val education: String?,
    val telephone: String?,
    @Serializable(with = DateSerializer::class)
    val birthday: LocalDateTime?,
    @SerialName("created_at")
    @Serializable(with = DateSerializer::class)
    val createdAt: LocalDateTime?,
    @SerialName("current_address_id")
    val currentAddressId: Int?,
    @SerialName("current_picture_id")
    val currentPictureId: Int?,
    @SerialName("facebook_friends_total_count")
    val facebookFriendsTotalCount: Int?,
    @SerialName("history_count")
    val historyCount: Int? = null,
    @SerialName("average_review_score")
    val averageReviewScore: Double?,
    @SerialName("is_banned")
    val isBanned: Boolean?,
    @SerialName("has_basic_data")
    val hasBasicData: Boolean?,
    @SerialName("is_subscribed")
    val isSubscribed: Boolean?,
    @SerialName("is_cgu_accepted")
    val isCguAccepted: Boolean?,
    @SerialName("is_email_accepted")
    val isEmailAccepted: Boolean?,
    @SerialName("is_telephone_verified")
    val isTelephoneVerified: Boolean?,

    @SerialName("trust_badges")
    val badgeTrust : BadgeTrustSerial? = null,
    @SerialName("trust_badges_items")
    val trustBadgesItems : BadgeTrustSerial? = null,
    @SerialName("bank_account")
    val bankAccount: BankAccountSerial? = null,
    val charter: CharterSerial? = null,
    @SerialName("community_actions")
    val communityAction: CommunityActionSerial? = null,
    @SerialName("employee_company")
    val company: CompanySerial? = null,
    @SerialName("control_panel")
    val controlPanel: ControlPanelSerial? = null,
    @SerialName("credit_card")
    val creditCard: CreditCardSerial? = null,
    val employee: EmployeeSerial? = null,
    val kyc: KycSerial? = null,
    val role: RoleSerial? = null,
    val subscription: SubscriptionSerial? = null,
    @SerialName("user_affinity")
    val userAffinity: AffinityUserSerial? = null,

    // Info lists
    val accesses: InfoListSerial<AccessSerial>? = null,
    val addresses: InfoListSerial<AddressSerial>? = null,
    val channels: InfoListSerial<ChannelSerial>? = null,
    val children: InfoListSerial<ChildSerial>? = null,
    val pictures: InfoListSerial<PictureSerial>? = null,
    val reviews: InfoListSerial<ReviewSerial>? = null,
    @SerialName("parent_babysittings")
    val parentBabysittings: InfoListSerial<SybebexSerial>? = null,
    @SerialName("babysittings_to_rate")
    val toRateBabysittings: InfoListSerial<SybebexSerial>? = null,
    @SerialName("common_friends")
    val commonFriends: InfoListSerial<UserSerial>? = null,
    val godparents: InfoListSerial<UserSerial>? = null,
) : Identifiable {

    // Identifiable; declared in the body so it stays out of equals, hashCode and toString
    override val uniqueId: String = id.toString()
}
