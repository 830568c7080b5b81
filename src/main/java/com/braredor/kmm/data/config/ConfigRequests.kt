package com.braredor.kmm.data.config

import datetime.DateTime
import app.expand.*
import app.fetch.ItemIdentified
import historycount.PropertyHistoryCountAction
import app.history.count.PropertyHistoryCountExpand
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parceler.DateTimeParcelizer

object UserRepositoryConfig {

    /**
     * Marker for the user fetch params; GetUserIdParam and GetUserMeParam implement it, and
     * PutUserParam does not.
     */
    interface UserParam : ConfigBase

    /**
     * Expands only company and historyCount with their default arguments, at the Basic relation
     * type.
     */
    val defaultConfigValue: UserExpand = UserExpand(
        company = CompanyExpand(),
        historyCount = PropertyHistoryCountExpand(),
        relationType = UserExpand.RelationType.Basic,
    )

    /**
     * Compared with defaultConfigValue, this asks for Full company data, all property history
     * groups and the Babysitter relation type.
     */
    val expandDefaultValue: UserExpand = UserExpand(
        company = CompanyExpand(CompanyExpand.Mode.Full),
        historyCount = PropertyHistoryCountExpand(PropertyHistoryCountKey.Group.Property.All),
        relationType = UserExpand.RelationType.Babysitter,
    )

    val expandConfig: FrontSourceExpand by lazy {
        val user = UserExpand(
            plan = PlanExpand,
            picture = PictureExpand(PictureExpand.Mode.Default),
            relatedUser = UserExpand(
                relationType = UserExpand.RelationType.Limited,
                relationValue = 0,
            ),
            historyCountAction = PropertyHistoryCountAction.Decrement,
            relationType = UserExpand.RelationType.User,
        )
        // the same expand is used for both sides
        FrontSourceExpand(user, user)
    }

    val loginConfig: UserExpand by lazy {
        UserExpand(
            picture = PictureExpand(PictureExpand.Mode.Default),
            relationType = UserExpand.RelationType.User,
        )
    }

    /**
     * The Light counterpart of fullConfig. It uses Light address, items and availability modes and
     * adds a Summary schedule that fullConfig does not request; every other field matches.
     */
    private val lightConfig: UserExpand by lazy {
        UserExpand(
            address = AddressExpand(
                AddressListExpand(
                    AddressItemExpand(AddressItemExpand.Mode.Light),
                    AddressListExpand.Mode.Light,
                ),
                AddressExpand.Mode.Light,
            ),
            access = AccessExpand,
            subscription = SubscriptionExpand(),
            schedule = ScheduleExpand(ScheduleExpand.Mode.Summary),
            items = ItemsExpand(ListExpand(ListExpand.Mode.Light)),
            charter = CharterExpand,
            availability = AvailabilityExpand(ScheduleExpand(ScheduleExpand.Mode.Light)),
            creditCard = CreditCardExpand,
            picture = PictureExpand(PictureExpand.Mode.Default),
            controlPanel = ControlPanelExpand(),
            kyc = KycExpand,
            child = ChildExpand,
            historyCount = PropertyHistoryCountExpand(),
            list = ListExpand(ListExpand.Mode.Paged, 9999),
            babysittings = BabysittingsExpand(100),
            babysitter = BabysitterExpand(
                relationType = BabysitterExpand.RelationType.Limited,
                relationValue = 0,
            ),
            secondaryBabysitter = BabysitterExpand(relationType = BabysitterExpand.RelationType.Default),
            relationType = UserExpand.RelationType.User,
        )
    }

    /**
     * Used as the first argument of every FrontSourceExpand that pairs it with lightConfig.
     */
    private val fullConfig: UserExpand by lazy {
        UserExpand(
            address = AddressExpand(
                AddressListExpand(
                    AddressItemExpand(AddressItemExpand.Mode.Full),
                    AddressListExpand.Mode.Full,
                ),
                AddressExpand.Mode.Full,
            ),
            access = AccessExpand,
            subscription = SubscriptionExpand(),
            items = ItemsExpand(ListExpand(ListExpand.Mode.Full)),
            charter = CharterExpand,
            availability = AvailabilityExpand(ScheduleExpand(ScheduleExpand.Mode.Full)),
            creditCard = CreditCardExpand,
            picture = PictureExpand(PictureExpand.Mode.Default),
            controlPanel = ControlPanelExpand(),
            kyc = KycExpand,
            child = ChildExpand,
            historyCount = PropertyHistoryCountExpand(),
            list = ListExpand(ListExpand.Mode.Paged, 9999),
            babysittings = BabysittingsExpand(100),
            babysitter = BabysitterExpand(
                relationType = BabysitterExpand.RelationType.Limited,
                relationValue = 0,
            ),
            secondaryBabysitter = BabysitterExpand(relationType = BabysitterExpand.RelationType.Default),
            relationType = UserExpand.RelationType.User,
        )
    }

    /**
     * Property initializers of this object run top to bottom, and each lazy delegate is created at
     * its own declaration. This eager val may read fullConfig and lightConfig only because both
     * are declared above it; moving them below would leave their delegates null during
     * initialization.
     */
    val userMeExpand: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    private val fullPairExpand: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    val limitedExpand: FrontSourceExpand by lazy {
        FrontSourceExpand(
            UserExpand(
                babysittings = BabysittingsExpand(100),
                relationType = UserExpand.RelationType.User,
            ),
            UserExpand(
                babysittings = BabysittingsExpand(100),
                relationType = UserExpand.RelationType.User,
            ),
        )
    }

    val putUserConfig: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    val userConfig: FrontSourceExpand by lazy {
        FrontSourceExpand(
            UserExpand(
                creditCard = CreditCardExpand,
                relationType = UserExpand.RelationType.User,
            ),
            UserExpand(
                creditCard = CreditCardExpand,
                relationType = UserExpand.RelationType.User,
            ),
        )
    }

    val pictureExpand: FrontSourceExpand by lazy {
        // Follows the same order as the fullConfig/lightConfig pairs: Full address modes first,
        // Light second.
        FrontSourceExpand(
            UserExpand(
                address = AddressExpand(
                    AddressListExpand(
                        AddressItemExpand(AddressItemExpand.Mode.Full),
                        AddressListExpand.Mode.Full,
                    ),
                    AddressExpand.Mode.Full,
                ),
                relationType = UserExpand.RelationType.User,
            ),
            UserExpand(
                address = AddressExpand(
                    AddressListExpand(
                        AddressItemExpand(AddressItemExpand.Mode.Light),
                        AddressListExpand.Mode.Light,
                    ),
                    AddressExpand.Mode.Light,
                ),
                relationType = UserExpand.RelationType.User,
            ),
        )
    }

    val detailedExpand: FrontSourceExpand by lazy {
        // The two sides differ only in their address modes, Full first and Light second.
        FrontSourceExpand(
            UserExpand(
                address = AddressExpand(
                    AddressListExpand(
                        AddressItemExpand(AddressItemExpand.Mode.Full),
                        AddressListExpand.Mode.Full,
                    ),
                    AddressExpand.Mode.Full,
                ),
                plan = PlanExpand,
                picture = PictureExpand(PictureExpand.Mode.Default),
                historyCount = PropertyHistoryCountExpand(),
                fees = FeesExpand(count = 0),
                babysittings = BabysittingsExpand(),
                godparents = UserExpand(relationType = UserExpand.RelationType.Detailed),
                relatedUser = UserExpand(relationType = UserExpand.RelationType.Limited),
                relationType = UserExpand.RelationType.User,
            ),
            UserExpand(
                address = AddressExpand(
                    AddressListExpand(
                        AddressItemExpand(AddressItemExpand.Mode.Light),
                        AddressListExpand.Mode.Light,
                    ),
                    AddressExpand.Mode.Light,
                ),
                plan = PlanExpand,
                picture = PictureExpand(PictureExpand.Mode.Default),
                historyCount = PropertyHistoryCountExpand(),
                fees = FeesExpand(count = 0),
                babysittings = BabysittingsExpand(),
                godparents = UserExpand(relationType = UserExpand.RelationType.Detailed),
                relatedUser = UserExpand(relationType = UserExpand.RelationType.Limited),
                relationType = UserExpand.RelationType.User,
            ),
        )
    }

    /**
     * Eager, so the lazy expandConfig is built as soon as this object is initialized, not on first
     * use.
     */
    val logoutConfig: FrontSourceExpand = expandConfig

    private val loginPairExpand: FrontSourceExpand = FrontSourceExpand(loginConfig, loginConfig)

    val relationOnlyExpand: FrontSourceExpand = FrontSourceExpand(
        UserExpand(relationType = UserExpand.RelationType.User),
        UserExpand(relationType = UserExpand.RelationType.User),
    )

    val compactExpand: FrontSourceExpand by lazy {
        FrontSourceExpand(
            UserExpand(
                charter = CharterExpand,
                controlPanel = ControlPanelExpand(
                    BaseControlPanelExpand,
                    AvailabilityControlPanelExpand(mode = AvailabilityControlPanelExpand.Mode.Default),
                ),
                relationType = UserExpand.RelationType.User,
            ),
            UserExpand(
                charter = CharterExpand,
                controlPanel = ControlPanelExpand(
                    BaseControlPanelExpand,
                    AvailabilityControlPanelExpand(mode = AvailabilityControlPanelExpand.Mode.Default),
                ),
                relationType = UserExpand.RelationType.User,
            ),
        )
    }

    val userIdConfig: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    val userMeExpandAlt: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    val deleteUserConfig: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    val phoneVerifyExpand: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    /**
     * The default expands of the action params below are read when those params are constructed,
     * after this object has finished initializing.
     */
    val authConfig: FrontSourceExpand = FrontSourceExpand(loginConfig, loginConfig)

    val anyExpand: FrontSourceExpand = FrontSourceExpand(fullConfig, lightConfig)

    @Parcelize
    data class GetUserIdParam(
        val userId: Int,
        override val expand: FrontSourceExpand,
    ) : UserParam, ExpandableParams, ConfigTracked {

        // The type is nullable, but this getter never returns null.
        override val itemId: String?
            get() = "user_id_$userId"

        override val countLimit: Int = userId

        // Omits expand, so logged params show only the request identity.
        override fun toString(): String = "UserRepositoryConfig.GetUserIdParam(userId=$userId)"
    }

    @Parcelize
    data class GetUserMeParam(
        val userId: Int?,
        override val expand: FrontSourceExpand = userMeExpand,
    ) : UserParam, ConfigTracked {
        override val itemId: String
            get() = "user_me_$userId"

        override fun toString(): String = "UserRepositoryConfig.GetUserMeParam(userId=$userId)"
    }

    @Parcelize
    @TypeParceler<DateTime?, DateTimeParcelizer>()
    data class PutUserParam(
        val userId: Int,
        val role: String?,
        val firstName: String?,
        val lastName: String?,
        val telephone: String?,
        val country: String?,
        val email: String?,
        val birthday: DateTime?,
        val education: String?,
        val description: String?,
        val isCguAccepted: Boolean?,
        val gender: String?,
        val isEmailAccepted: Boolean?,
        override val expand: FrontSourceExpand,
    ) : ConfigBase {
        // Lists every constructor field except expand.
        override fun toString(): String =
            "UserRepositoryConfig.PutUserParam(userId=$userId, role=$role, firstName=$firstName" +
                ", lastName=$lastName, telephone=$telephone, country=$country, email=$email, birthday=" +
                "$birthday, education=$education, description=$description, isCguAccepted=$isCguAccepted, gender=$gender" +
                ", isEmailAccepted=$isEmailAccepted)"
    }

    @Parcelize
    data class DeleteUserParam(
        val userId: Int,
    ) : ConfigEntry, ItemIdentified {
        /**
         * A delete requests no expansion, so this is fixed to null and is not a constructor
         * parameter.
         */
        override val expand: FrontSourceExpand? = null

        /**
         * Prefixed "delete_user_" so the key never matches the "user_id_" or "user_me_" keys of
         * the same user.
         */
        override val itemId: String
            get() = "delete_user_$userId"

        override fun toString(): String = "UserRepositoryConfig.DeleteUserParam(userId=$userId)"
    }

    interface ActionConfig : ConfigBase

    @Parcelize
    data class ActionLoginWithIdParams(
        val userId: Int,
        override val expand: FrontSourceExpand = authConfig,
    ) : ActionConfig {
        override fun toString(): String = "UserRepositoryConfig.ActionLoginWithIdParams(userId=$userId)"
    }

    @Parcelize
    data class ActionAuthWithFirebaseParams(
        val firebase: String,
        val facebook: String?,
        val isVerified: Boolean,
        val tag: Int,
        override val expand: FrontSourceExpand = anyExpand,
    ) : ActionConfig {
        /**
         * expand is left out, as in the other toString overrides.
         */
        override fun toString(): String =
            "UserRepositoryConfig.ActionAuthWithFirebaseParams(firebase='$firebase', facebook=$facebook" +
                ", isVerified=$isVerified, tag=$tag)"
    }

    @Parcelize
    object ActionLogout : ActionConfig {
        override val expand: FrontSourceExpand? = null

        override fun toString(): String = "UserRepositoryConfig.ActionLogout"
    }

    @Parcelize
    data class ActionPhoneVerifyParams(
        val userId: Int,
        val token: String,
        override val expand: FrontSourceExpand = phoneVerifyExpand,
    ) : VerifyParam {
        override fun toString(): String = "UserRepositoryConfig.ActionPhoneVerifyParams(userId=$userId, token='$token')"
    }

    interface VerifyParam : ConfigBase
}
