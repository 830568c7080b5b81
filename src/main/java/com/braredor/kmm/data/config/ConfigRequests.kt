/*
 * Holds the expand presets that choose which related data a user request asks for, and the
 * parameter types that carry a preset into user reads, updates, deletes and auth actions. Each
 * preset is a UserExpand or a FrontSourceExpand built from two UserExpands: most pairs are
 * fullConfig with lightConfig, and the rest repeat one UserExpand on both sides. Lazy presets are
 * built on first read, but eager vals read several of them, so fullConfig, lightConfig,
 * expandConfig and loginConfig are all built while the object initializes. The parameter classes
 * are parcelable, and each toString leaves out the expand.
 */
package com.braredor.kmm.data.config

import kotlinx.datetime.LocalDateTime
import app.expand.AddressExpand.AddressTarget
import app.expand.CompanyExpand.CompanyNameValue
import app.expand.*
import app.fetch.ItemIdentified
import app.history.count.PropertyHistoryCountDecrement
import app.history.count.PropertyHistoryCountExpand
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parceler.DateTimeParcelizer

/**
 * Initialization runs top to bottom. The eager vals here read only lazy ones, so their order among
 * themselves does not matter, but an eager val that read another eager val declared below it would
 * get null.
 */
object UserRepositoryConfig {

    /**
     * Only the two read params, GetUserIdParam and GetUserMeParam, implement this; PutUserParam
     * and DeleteUserParam implement ConfigBase directly.
     */
    interface UserParam : ConfigBase

    /**
     * Expands only company and historyCount with their default arguments, at the User relation
     * type.
     */
    val defaultConfigValue: UserExpand = UserExpand(
        company = CompanyExpand(CompanyNameValue.CompanyType),
        historyCount = PropertyHistoryCountExpand(),
        nameValue = UserExpand.RelationType.User,
    )

    /**
     * Compared with defaultConfigValue, this asks for the Babysitter relation type.
     */
    val expandDefaultValue: UserExpand = UserExpand(
        company = CompanyExpand(CompanyNameValue.CompanyType),
        historyCount = PropertyHistoryCountExpand(),
        nameValue = UserExpand.RelationType.Babysitter,
    )

    /**
     * Lazy, but logoutConfig reads it eagerly, so it is built during object initialization;
     * ConfigParamUserUpdate and logoutConfig share this one instance.
     */
    val expandConfig: FrontSourceExpand by lazy {
        val user = UserExpand(
            // the plan under the subscription, with the payment intent and card that the renewal screen (logoutConfig) pays with
            subscription = SubscriptionExpand(plan = PlanExpand, paymentIntent = PaymentIntentExpand(type = PaymentIntentExpand.PaymentIntentExpandType.PaymentIntent)),
            creditCard = CreditCardExpand,
            pictures = PictureExpand(),
            pelsavexRequestStatus = PropertyHistoryCountDecrement(),
            nameValue = UserExpand.RelationType.User,
        )
        // the same expand is used for both sides
        FrontSourceExpand(user, user)
    }

    /**
     * Asks only for pictures; loginPairExpand and authConfig pass this same instance on both
     * sides.
     */
    val loginConfig: UserExpand by lazy {
        UserExpand(
            pictures = PictureExpand(),
            nameValue = UserExpand.RelationType.User,
        )
    }

    /**
     * The Light counterpart of fullConfig; the expands have no light modes, so every field matches.
     */
    private val lightConfig: UserExpand by lazy {
        UserExpand(
            addresses = AddressExpand(AddressTarget.AddressesSelector),
            access = AccessExpand,
            subscription = SubscriptionExpand(),
            charter = CharterExpand(),
            creditCard = CreditCardExpand,
            pictures = PictureExpand(),
            controlPanel = ControlPanelExpand(null),
            kyc = KycExpand,
            bankAccount = BankAccountExpand,
            children = ChildExpand,
            historyCount = PropertyHistoryCountExpand(),
            role = RoleExpand(RoleExpand.RoleNameValue.Role),
            employee = EmployeeExpand(CompanyExpand(CompanyNameValue.CompanyType)),
            badgeTrust = BadgeRepositoryConfig.defaultExpand.front as BadgeTrustExpand,
            nameValue = UserExpand.RelationType.User,
        )
    }

    /**
     * Every pair built with lightConfig passes this as the first argument. userIdConfig and
     * phoneVerifyExpand extend it through copy, which leaves this value unchanged.
     */
    private val fullConfig: UserExpand by lazy {
        // The as cast throws ClassCastException on first access if
        // BadgeRepositoryConfig.defaultExpand.front is not a BadgeTrustExpand, and because
        // userMeExpand forces this lazy during object initialization, that would fail the whole
        // object.
        UserExpand(
            addresses = AddressExpand(AddressTarget.AddressesSelector),
            access = AccessExpand,
            subscription = SubscriptionExpand(),
            charter = CharterExpand(),
            creditCard = CreditCardExpand,
            pictures = PictureExpand(),
            controlPanel = ControlPanelExpand(null),
            kyc = KycExpand,
            bankAccount = BankAccountExpand,
            children = ChildExpand,
            historyCount = PropertyHistoryCountExpand(),
            role = RoleExpand(RoleExpand.RoleNameValue.Role),
            employee = EmployeeExpand(CompanyExpand(CompanyNameValue.CompanyType)),
            badgeTrust = BadgeRepositoryConfig.defaultExpand.front as BadgeTrustExpand,
            nameValue = UserExpand.RelationType.User,
        )
    }

    /**
     * Default expand of GetUserMeParam; reading fullConfig and lightConfig here forces both
     * lazies.
     */
    val userMeExpand: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    /**
     * Private, and it holds the same pair as userMeExpand.
     */
    private val fullPairExpand: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    /**
     * Sets only the relation type, so nothing nested is expanded. It has the same content as
     * relationOnlyExpand, but this one is built lazily.
     */
    val limitedExpand: FrontSourceExpand by lazy {
        FrontSourceExpand(
            UserExpand(
                nameValue = UserExpand.RelationType.User,
            ),
            UserExpand(
                nameValue = UserExpand.RelationType.User,
            ),
        )
    }

    /**
     * Same pair as userMeExpand. PutUserParam has no default expand, so its callers must pass one.
     */
    val putUserConfig: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    /**
     * Adds only the credit card expand to the bare relation type, the same on both sides.
     */
    val userConfig: FrontSourceExpand by lazy {
        FrontSourceExpand(
            UserExpand(
                creditCard = CreditCardExpand,
                nameValue = UserExpand.RelationType.User,
            ),
            UserExpand(
                creditCard = CreditCardExpand,
                nameValue = UserExpand.RelationType.User,
            ),
        )
    }

    /**
     * Asks only for addresses with the AddressesSelector target on both sides; no pictures expand
     * is set.
     */
    val pictureExpand: FrontSourceExpand by lazy {
        FrontSourceExpand(
            UserExpand(
                addresses = AddressExpand(AddressTarget.AddressesSelector),
                nameValue = UserExpand.RelationType.User,
            ),
            UserExpand(
                addresses = AddressExpand(AddressTarget.AddressesSelector),
                nameValue = UserExpand.RelationType.User,
            ),
        )
    }

    /**
     * The nested godparents UserExpand sets only its relation type, so godparents come back
     * without their own addresses or pictures.
     */
    val detailedExpand: FrontSourceExpand by lazy {
        // The address expands have no modes, so both sides ask for the same.
        FrontSourceExpand(
            UserExpand(
                addresses = AddressExpand(AddressTarget.AddressesSelector),
                pictures = PictureExpand(),
                historyCount = PropertyHistoryCountExpand(),
                godparents = UserExpand(nameValue = UserExpand.RelationType.Godparents),
                nameValue = UserExpand.RelationType.User,
            ),
            UserExpand(
                addresses = AddressExpand(AddressTarget.AddressesSelector),
                pictures = PictureExpand(),
                historyCount = PropertyHistoryCountExpand(),
                godparents = UserExpand(nameValue = UserExpand.RelationType.Godparents),
                nameValue = UserExpand.RelationType.User,
            ),
        )
    }

    /**
     * Refers to the same instance as expandConfig; being eager, it forces that lazy during object
     * initialization.
     */
    val logoutConfig: FrontSourceExpand = expandConfig

    /**
     * Private; reading loginConfig here forces it to be built during object initialization.
     */
    private val loginPairExpand: FrontSourceExpand = FrontSourceExpand(loginConfig, loginConfig)

    /**
     * Built eagerly, with the same content as limitedExpand.
     */
    val relationOnlyExpand: FrontSourceExpand = FrontSourceExpand(
        UserExpand(nameValue = UserExpand.RelationType.User),
        UserExpand(nameValue = UserExpand.RelationType.User),
    )

    /**
     * Asks for the charter and for the control panel with a null argument, matching those two
     * fields of fullConfig.
     */
    val compactExpand: FrontSourceExpand by lazy {
        FrontSourceExpand(
            UserExpand(
                charter = CharterExpand(),
                controlPanel = ControlPanelExpand(null),
                nameValue = UserExpand.RelationType.User,
            ),
            UserExpand(
                charter = CharterExpand(),
                controlPanel = ControlPanelExpand(null),
                nameValue = UserExpand.RelationType.User,
            ),
        )
    }

    // A user read by id, as the community lists show them: with the community actions that the list's
    // actions dialog offers on each (favorite, godchild, godparent).
    val userIdConfig: FrontSourceExpand =
        FrontSourceExpand(fullConfig.copy(communityAction = CommunityActionExpand), lightConfig.copy(communityAction = CommunityActionExpand))

    /**
     * Same pair as userMeExpand.
     */
    val userMeExpandAlt: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    /**
     * Same pair as userMeExpand.
     */
    val deleteUserConfig: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    // The user details screen fetches with this: its action row reads the viewer's community actions,
    // its common friends and godparents rows the user's.
    // The profile screen's read asks no badge trust: its list (DetailsUserAdapter) has no row for it.
    val phoneVerifyExpand: FrontSourceExpand = FrontSourceExpand(
        fullConfig.copy(communityAction = CommunityActionExpand, badgeTrust = null, commonFriends = UserExpand(nameValue = UserExpand.RelationType.CommonFriends), godparents = UserExpand(nameValue = UserExpand.RelationType.Godparents)),
        lightConfig.copy(communityAction = CommunityActionExpand, badgeTrust = null, commonFriends = UserExpand(nameValue = UserExpand.RelationType.CommonFriends), godparents = UserExpand(nameValue = UserExpand.RelationType.Godparents)),
    )

    /**
     * Default expand of ActionLoginWithIdParams.
     */
    val authConfig: FrontSourceExpand = FrontSourceExpand(loginConfig, loginConfig)

    /**
     * Default expand of ActionAuthWithFirebaseParams.
     */
    val anyExpand: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    /**
     * The generated equals and hashCode include expand, so two params with the same userId but
     * different expands are unequal even though they print the same.
     */
    @Parcelize
    data class GetUserIdParam(
        val userId: Int,
        override val expand: FrontSourceExpand,
    ) : UserParam, ConfigTracked, ConfigCountLimit {

        // For userId 42 this yields "user_id_42"; the type is nullable, but this getter never
        // returns null.
        override val itemId: String?
            get() = "user_id_$userId"

        // Being a body property, it is left out of equals and the parcel. The initializer reruns
        // on every construction, so it always equals userId.
        override val countLimit: Int = userId

        override fun toString(): String = "UserRepositoryConfig.GetUserIdParam(userId=$userId)"
    }

    /**
     * userId is nullable, and the expand defaults to userMeExpand.
     */
    @Parcelize
    data class GetUserMeParam(
        val userId: Int?,
        override val expand: FrontSourceExpand = userMeExpand,
    ) : UserParam, ConfigTracked {
        /**
         * A null userId yields "user_me_null" and 7 yields "user_me_7"; the prefix keeps these
         * keys apart from GetUserIdParam's.
         */
        override val itemId: String
            get() = "user_me_$userId"

        override fun toString(): String = "UserRepositoryConfig.GetUserMeParam(userId=$userId)"
    }

    /**
     * DateTimeParcelizer handles the LocalDateTime? type, which only birthday uses.
     */
    @Parcelize
    @TypeParceler<LocalDateTime?, DateTimeParcelizer>()
    /**
     * All fields except userId and expand are nullable.
     */
    data class PutUserParam(
        val userId: Int,
        val role: String?,
        val firstName: String?,
        val lastName: String?,
        val telephone: String?,
        val country: String?,
        val email: String?,
        val birthday: LocalDateTime?,
        val education: String?,
        val description: String?,
        val isCguAccepted: Boolean?,
        val gender: String?,
        val isEmailAccepted: Boolean?,
        override val expand: FrontSourceExpand,
    ) : ConfigBase {
        // Prints every field except expand, including email and telephone.
        override fun toString(): String =
            "UserRepositoryConfig.PutUserParam(userId=$userId, role=$role, firstName=$firstName" +
                ", lastName=$lastName, telephone=$telephone, country=$country, email=$email, birthday=" +
                "$birthday, education=$education, description=$description, isCguAccepted=$isCguAccepted, gender=$gender" +
                ", isEmailAccepted=$isEmailAccepted)"
    }

    @Parcelize
    data class DeleteUserParam(
        val userId: Int,
    ) : ConfigBase, ItemIdentified {
        /**
         * Declared in the body, so it is never parcelled and is always null.
         */
        override val expand: FrontSourceExpand? = null

        /**
         * For userId 5 this yields "delete_user_5".
         */
        override val itemId: String
            get() = "delete_user_$userId"

        override fun toString(): String = "UserRepositoryConfig.DeleteUserParam(userId=$userId)"
    }

    /**
     * Groups the login, auth and logout actions; phone verification uses VerifyParam instead.
     */
    interface ActionConfig : ConfigBase

    /**
     * The expand defaults to authConfig, which asks only for pictures.
     */
    @Parcelize
    data class ActionLoginWithIdParams(
        val userId: Int,
        override val expand: FrontSourceExpand = authConfig,
    ) : ActionConfig {
        override fun toString(): String = "UserRepositoryConfig.ActionLoginWithIdParams(userId=$userId)"
    }

    /**
     * Only facebook is nullable. The expand defaults to anyExpand, the full and light pair.
     */
    @Parcelize
    data class ActionAuthWithFirebaseParams(
        val firebase: String,
        val facebook: String?,
        val isVerified: Boolean,
        val tag: Int,
        override val expand: FrontSourceExpand = anyExpand,
    ) : ActionConfig {
        /**
         * firebase is printed in quotes, facebook without.
         */
        override fun toString(): String =
            "UserRepositoryConfig.ActionAuthWithFirebaseParams(firebase='$firebase', facebook=$facebook" +
                ", isVerified=$isVerified, tag=$tag)"
    }

    /**
     * A singleton with no fields, so every logout request is this same instance, with no expand.
     */
    @Parcelize
    object ActionLogout : ActionConfig {
        override val expand: FrontSourceExpand? = null

        override fun toString(): String = "UserRepositoryConfig.ActionLogout"
    }

    /**
     * Implements VerifyParam rather than ActionConfig, and the expand defaults to
     * phoneVerifyExpand.
     */
    @Parcelize
    data class ActionPhoneVerifyParams(
        val userId: Int,
        val token: String,
        override val expand: FrontSourceExpand = phoneVerifyExpand,
    ) : VerifyParam {
        /**
         * The token is printed as asterisks, so its value never appears in the string.
         */
        override fun toString(): String = "UserRepositoryConfig.ActionPhoneVerifyParams(userId=$userId, token=***)"
    }

    /**
     * Declared after ActionPhoneVerifyParams uses it, which Kotlin allows inside an object.
     */
    interface VerifyParam : ConfigBase

    /** The fetch by id of a user just updated or signed in (switch-id view model). */
    fun ConfigParamUserUpdate(userId: Int): GetUserIdParam = GetUserIdParam(userId, expandConfig)
}
