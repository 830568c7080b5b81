/*
 * Builds the expand trees that tell the application repository which related data to load with
 * each application, and the parameter classes that carry them into requests. Three lazily built
 * trees sit at the root. fullConfig shares one tree as front and source. partialConfig adds
 * babysitter details. baseConfig keeps fullConfig's front with a source that lacks the sybebex
 * branch. The public expands are aliases or thin wrappers over these, so several names hold the
 * same instance. Each params class picks a default expand and supplies paths, pagination, item ids
 * or timeouts, and each of their toString methods leaves the expand out.
 */
package com.braredor.kmm.data.config

import app.expand.AddressExpand
import app.expand.AffinityApplicationExpand
import app.expand.ApplicationExpand
import app.expand.ApplicationIntentExpand
import app.expand.SybebexExpand
import app.expand.BadgeExpand
import app.expand.BadgeItemExpand
import app.expand.BadgeTrustExpand
import app.expand.FrontSourceExpand
import app.expand.PictureExpand
import app.expand.ReviewExpand
import app.expand.RoleExpand
import app.expand.UserExpand
import app.expand.WeekDayExpand
import app.history.count.PropertyHistoryCountClear
import app.history.count.PropertyHistoryCountCollapse
import app.history.count.PropertyHistoryCountExpand
import app.history.count.PropertyHistoryCountFilter
import app.history.count.PropertyHistoryCountIncrement
import app.history.count.PropertyHistoryCountPrevious
import app.history.count.PropertyHistoryCountSave
import app.history.count.PropertyHistoryCountSelect
import app.history.count.PropertyHistoryCountSort
import kotlinx.parcelize.Parcelize
import app.model.SybebexFeed
import paging.Pagination

/**
 * Member initialization runs in declaration order when the object is first accessed. The eager
 * vals defaultExpand and fallbackExpand read the lazy baseConfig at that point, which in turn
 * builds fullConfig.
 */
@Suppress("unused")
object ApplicationRepositoryConfig {

    /**
     * Only the front half comes from fullConfig. The source asks for affinity, week days and
     * applications but not the sybebex tree. Reading fullConfig here works in either
     * initialization order because both are lazy.
     */
    private val baseConfig: FrontSourceExpand by lazy {
        FrontSourceExpand(
            front = fullConfig.front,
            source = ApplicationExpand(
                applicationAffinity = AffinityApplicationExpand,
                weekDays = WeekDayExpand,
                nameValue = ApplicationExpand.ApplicationType.Applications
            )
        )
    }

    /**
     * One tree serves as both front and source. Anything added to its sybebex branch therefore
     * also reaches baseConfig's front and every expand that resolves to fullConfig.
     */
    private val fullConfig: FrontSourceExpand by lazy {
        val expand = ApplicationExpand(
            sybebex = SybebexExpand(
                parent = UserExpand(nameValue = UserExpand.RelationType.Parent),
                joinedApplicationIntent = ApplicationIntentExpand(
                    hasDeclined = PropertyHistoryCountCollapse(),
                    nameValue = ApplicationIntentExpand.ApplicationIntentKind.JoinedSybebexApplicationIntent
                ),
                weekDays = WeekDayExpand,
                startAddress = AddressExpand(nameValue = AddressExpand.AddressTarget.StartAddressSelector),
                nameValue = SybebexExpand.NameValue.Sybebex,
                isHidden = PropertyHistoryCountPrevious()),
            applicationAffinity = AffinityApplicationExpand,
            weekDays = WeekDayExpand,
            nameValue = ApplicationExpand.ApplicationType.Applications
        )

        FrontSourceExpand(
            front = expand,
            source = expand
        )
    }

    /**
     * Differs from fullConfig in two ways. Its sybebex branch carries filter and sort history
     * counts instead of the parent and joined intent. It also adds a babysitter branch with
     * pictures, history count, common friends, godparents, role and trust badges, with reviews
     * requested at limit 0.
     */
    val partialConfig: FrontSourceExpand by lazy {
        val expand = ApplicationExpand(
            sybebex = SybebexExpand(
                nameValue = SybebexExpand.NameValue.Sybebex,
                startAddress = AddressExpand(nameValue = AddressExpand.AddressTarget.StartAddressSelector),
                weekDays = WeekDayExpand,
                isHistorySuccess = PropertyHistoryCountFilter(),
                isHistoryFailed = PropertyHistoryCountSort()
            ),
            babysitter = UserExpand(
                nameValue = UserExpand.RelationType.Babysitter,
                pictures = PictureExpand(),
                historyCount = PropertyHistoryCountExpand(),
                commonFriends = UserExpand(nameValue = UserExpand.RelationType.CommonFriends),
                godparents = UserExpand(nameValue = UserExpand.RelationType.Godparents),
                reviews = ReviewExpand(limit = 0),
                role = RoleExpand(RoleExpand.RoleNameValue.Role),
                badgeTrust = BadgeTrustExpand(
                    nameValue = BadgeTrustExpand.BadgeNameValue.TrustBadgesItems,
                    badges = BadgeExpand(
                        nameValue = BadgeExpand.BadgeItemType.MinusBadgesTypeItem,
                        badgeItems = BadgeItemExpand(nameValue = BadgeItemExpand.BadgeItemType.MinusBadgeItemsTypeItem)
                    )
                )
            ),
            weekDays = WeekDayExpand,
            applicationAffinity = AffinityApplicationExpand,
            nameValue = ApplicationExpand.ApplicationType.Applications
        )

        // As in fullConfig, front and source are the same instance; simpleExpand and minimalExpand
        // reuse only this front.
        FrontSourceExpand(
            front = expand,
            source = expand
        )
    }

    /**
     * expandOne to expandFour each return the very same fullConfig instance. A section that needs
     * a different tree must get its own construction, since an edit to fullConfig reaches every
     * section sharing it.
     */
    val expandOne: FrontSourceExpand by lazy {
        fullConfig
    }

    val expandTwo: FrontSourceExpand by lazy {
        fullConfig
    }

    val expandThree: FrontSourceExpand by lazy {
        fullConfig
    }

    val expandFour: FrontSourceExpand by lazy {
        fullConfig
    }

    /** The apply list sections' expands (SectionItemFactory): the full one for each. */
    val activeExpand: FrontSourceExpand get() = expandOne
    val needToConfirmExpand: FrontSourceExpand get() = expandTwo
    val withdrawnExpand: FrontSourceExpand get() = expandThree
    val inactiveExpand: FrontSourceExpand get() = expandFour

    /**
     * Read eagerly during object initialization, so this line must stay below the baseConfig and
     * fullConfig delegates. Placed above them, the delegate would not yet exist when read.
     */
    val defaultExpand: FrontSourceExpand = baseConfig

    /**
     * Holds the same instance as defaultExpand; both put params classes default to it.
     */
    val fallbackExpand: FrontSourceExpand = baseConfig

    @Suppress("unused")
    val simpleExpand: FrontSourceExpand by lazy {
        FrontSourceExpand(
            front = partialConfig.front,
            source = ApplicationExpand(nameValue = ApplicationExpand.ApplicationType.Applications)
        )
    }

    val minimalExpand: FrontSourceExpand by lazy {
        FrontSourceExpand(
            front = partialConfig.front,
            source = ApplicationExpand(nameValue = ApplicationExpand.ApplicationType.Applications)
        )
    }

    /**
     * Declares nothing beyond ConfigBase; PostParams, PutInfoParams and PutWithdrawParams
     * implement it.
     */
    interface ExpandableParams: ConfigBase

    // The apply list's names: a section page request and its withdraw action.
    typealias ApplicationListConfig = GetParams
    typealias ApplicationActionConfig = PutWithdrawParams

    /**
     * PutParams and ActionParams likewise add nothing to ConfigBase and only group the classes
     * below by kind. Note that GetParam is also a PutParams.
     */
    interface PutParams: ConfigBase
    interface ActionParams: ConfigBase

    @Parcelize
    data class PostParams(
        val userId: Int,
        val sybebexId: Int,
        val description: String?,
        val needRideBack: Boolean?,
        val weekDayIds: List<Int>?,
        override val expand: FrontSourceExpand = defaultExpand
    ): ExpandableParams {
        /**
         * Leaves out expand and prints needRideBack under the label isNeedRideBack, so logs show
         * that name.
         */
        override fun toString(): String = "ApplicationRepositoryConfig.PostParams(userId=$userId, sybebexId=$sybebexId, description=$description, isNeedRideBack=$needRideBack, weekDayIds=$weekDayIds)"
    }

    @Parcelize
    data class GetParams(
        val userId: Int,
        val section: String,
        val lastId: Int?,
        override val expand: FrontSourceExpand
    ): ConfigMultiSource {
        /**
         * Only "active" pages 20 items; every other value, known or not, pages 5. Because it is
         * computed in the class body, Parcelize does not store it and recomputes it from section.
         */
        val sectionCode: Int = when (section) {
            "active" -> 20
            "need_to_confirm" -> 5
            "inactive" -> 5
            "withdrawn" -> 5
            else -> 5
        }

        /**
         * An unrecognised section yields an empty path, while pagination still asks for 5.
         */
        override val path: String get() = when(section) {
            "active" -> SybebexFeed.activeApplicationsKey(userId)
            "inactive" -> SybebexFeed.inactiveApplicationsKey(userId)
            "withdrawn" -> SybebexFeed.withdrawApplicationsKey(userId)
            "need_to_confirm" -> SybebexFeed.needToConfirmApplicationsKey(userId)
            else -> ""
        }
        /**
         * Built fresh on each read. Section "active" with lastId 42 gives limit 20 and lastId
         * "42", while a null lastId is passed through as null.
         */
        override val pagination: Pagination get() = Pagination(
            limit = sectionCode,
            lastId = lastId?.toString()
        )

        /** The key the local list getters find this page under: the path. */
        fun buildQuery(): String = path

        /** The page window the saver merges the fetched page with. */
        fun toRequestParams(): Pagination = pagination

        /**
         * Omits expand, so two params differing only in expand log identically.
         */
        override fun toString(): String = "ApplicationRepositoryConfig.GetParams(userId=$userId, section='$section', lastId=$lastId)"
    }

    @Parcelize
    data class GetParam(
        val applicationId: Int,
        override val expand: FrontSourceExpand
    ): ConfigTracked, ConfigTimeout, PutParams {
        /**
         * applicationId 7 gives the item id "application_7".
         */
        override val itemId: String get() = "application_$applicationId"
        /**
         * Taken straight from applicationId, so id 7 gives a timeout of 7.
         */
        override val timeout: Int = applicationId
        override fun toString(): String = "ApplicationRepositoryConfig.GetParam(applicationId=$applicationId)"
    }

    @Parcelize
    data class PutInfoParams(
        val userId: Int,
        val applicationId: Int,
        val description: String?,
        val needRideBack: Boolean?,
        val weekDayIds: List<Int>?,
        override val expand: FrontSourceExpand = fallbackExpand
    ): ExpandableParams, PutParams {
        /**
         * Same form as PostParams' string: expand omitted and needRideBack shown as
         * isNeedRideBack.
         */
        override fun toString(): String = "ApplicationRepositoryConfig.PutInfoParams(userId=$userId, applicationId=$applicationId, description=$description, isNeedRideBack=$needRideBack, weekDayIds=$weekDayIds)"
    }

    /**
     * Also reached through the alias ApplicationActionConfig; its default expand is the same
     * fallbackExpand instance that PutInfoParams uses.
     */
    @Parcelize
    data class PutWithdrawParams(
        val userId: Int,
        val applicationId: Int,
        override val expand: FrontSourceExpand = fallbackExpand
    ): ExpandableParams, PutParams {
        override fun toString(): String = "ApplicationRepositoryConfig.PutWithdrawParams(userId=$userId, applicationId=$applicationId)"
    }

    @Parcelize
    data class ActionAcceptParams(
        val applicationId: Int,
        override val expand: FrontSourceExpand = simpleExpand
    ): ConfigTimeout, ActionParams {
        /**
         * Copies applicationId, as GetParam and ActionDeclineParams do.
         */
        override val timeout: Int = applicationId
        override fun toString(): String = "ApplicationRepositoryConfig.ActionAcceptParams(applicationId=$applicationId)"
    }

    /**
     * Mirrors ActionAcceptParams, except that the default expand comes from minimalExpand, a
     * distinct instance with the same content as simpleExpand.
     */
    @Parcelize
    data class ActionDeclineParams(
        val applicationId: Int,
        override val expand: FrontSourceExpand = minimalExpand
    ): ConfigTimeout, ActionParams {
        override val timeout: Int = applicationId
        override fun toString(): String = "ApplicationRepositoryConfig.ActionDeclineParams(applicationId=$applicationId)"
    }
}
