/*
 * Holds one user record as a data class whose fields are nearly all nullable, each related object
 * sitting beside its own id field. It exposes its numeric id as text through Identifiable, gives
 * the community action a second name, and builds string cache keys for the user's lists through
 * its companion object.
 */
package app.model

import ja.Identifiable
import kotlinx.datetime.LocalDateTime

/**
 * The var fields can be reassigned after construction, and a data class's equals and hashCode read
 * them, so changing one changes how the instance compares and hashes.
 */
@Suppress("unused")
data class User (
    val id: Int,
    val country: String?,
    val desc: String?,
    val email: String?,
    val facebookId: String?,
    val firstName: String?,
    val lastName: String?,
    val locale: String?,
    var defaultPictureUrl: String?,
    val education: String?,
    val telephone: String?,
    val birthday: LocalDateTime?,
    val createdAt: LocalDateTime?,
    val currentAddressId: Int?,
    var currentPictureId: Int?,
    val facebookFriendsTotalCount: Int?,
    val historyCount: Int?,
    val averageReviewScore: Double?,
    val isBanned: Boolean?,
    var hasBasicData: Boolean?,
    val isSubscribed: Boolean?,
    val isCguAccepted: Boolean?,
    val isEmailAccepted: Boolean?,
    val isTelephoneVerified: Boolean?,
    val badgeTrust: BadgeTrust?,
    val badgeTrustId: String?,
    val bankAccount: BankAccount?,
    val bankAccountId: Int?,
    val charter: Charter?,
    val charterId: Int?,
    val communityAction: CommunityAction?,
    val communityActionId: Int?,
    val company: Company?,
    val companyId: Int?,
    val controlPanel: ControlPanel?,
    val controlPanelId: Int?,
    val creditCard: CreditCard?,
    val creditCardId: Int?,
    val employee: Employee?,
    val employeeId: Int?,
    val kyc: Kyc?,
    val kycId: Int?,
    val role: Role?,
    val roleId: Int?,
    val subscription: Subscription?,
    val subscriptionId: Int?,
    val userAffinity: AffinityUser?,
    val userAffinityId: String?,
    val accesses: InfoList?,
    val accessesId: String?,
    val addresses: InfoList?,
    val addressesId: String?,
    val cards: InfoList?,
    val cardsId: String?,
    val babysitterChannels: InfoList?,
    val babysitterChannelsId: String?,
    var children: InfoList?,
    val childrenId: String?,
    val discounts: InfoList?,
    val discountsId: String?,
    var pictures: InfoList?,
    val picturesId: String?,
    val reviews: InfoList?,
    val reviewsId: String?,
    val sybebexFeed: SybebexFeed?,
    val sybebexFeedId: Int?,
    val userFeed: UserFeed?,
    val userFeedId: Int?
) : Identifiable {
    // Declared in the body rather than the constructor, so it is left out of equals, hashCode,
    // toString and copy, but copy recomputes it from the new id; id 42 gives "42".
    override val idText: String = id.toString()

    /** The user's community state (favorite / elderel / pelsavex), as the community rows compare it. */
    val state: CommunityAction? get() = communityAction

    // Each key puts the given id after a fixed prefix, so picturesKey(7) gives "user_pictures_7"
    // and a null id gives "user_pictures_null".
    companion object UserCacheKeys {
        fun picturesKey(itemId: Int?) = "user_pictures_$itemId"
        fun addressesKey(itemId: Int?) = "user_addresses_$itemId"
        fun accessesKey(itemId: Int?) = "user_accesses_$itemId"
        fun plansKey(itemId: Int?) = "user_plans_$itemId"
        fun discountsKey(itemId: Int?) = "user_discounts_$itemId"
        fun cardsKey(itemId: Int?) = "user_cards_$itemId"
        fun reviewsKey(itemId: Int?) = "user_reviews_$itemId"
        /**
         * Uses a hyphen inside the prefix, so id 5 gives "user_babysitter-channels_5".
         */
        fun babysitterChannelsKey(itemId: Int?) = "user_babysitter-channels_$itemId"
        fun childrenKey(itemId: Int?) = "user_children_$itemId"
    }
}
