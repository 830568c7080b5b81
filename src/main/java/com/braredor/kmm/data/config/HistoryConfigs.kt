package com.braredor.kmm.data.config

import app.expand.AddressExpand
import app.expand.AffinityApplicationExpand
import app.expand.ApplicationExpand
import app.expand.ApplicationIntentExpand
import app.expand.SybebexExpand
import app.expand.CreditCardExpand
import app.expand.FrontSourceExpand
import app.expand.PaymentIntentExpand
import app.expand.ReviewExpand
import app.expand.UserExpand
import app.expand.WeekDayExpand
import com.braredor.kmm.app.history.count.PropertyHistoryCountBalance
import app.history.count.PropertyHistoryCountClear
import app.history.count.PropertyHistoryCountCollapse
import app.history.count.PropertyHistoryCountFilter
import app.history.count.PropertyHistoryCountHide
import app.history.count.PropertyHistoryCountIncrement
import app.history.count.PropertyHistoryCountLoad
import app.history.count.PropertyHistoryCountNext
import app.history.count.PropertyHistoryCountOpen
import app.history.count.PropertyHistoryCountSort
import app.history.count.PropertyHistoryCountToggle
import app.model.SybebexFeed
import com.braredor.kmm.paging.Pagination
import com.braredor.kmm.parcel.DateTimeParcelizer
import com.braredor.kmm.time.Birthday
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Each config is built once, on first read, and the params classes below use them as their default
 * expand.
 */
internal object HistoryConfigs {
    val baseConfig by lazy {
        // This one instance serves as both the ids and the objects expand, so both requests carry
        // the same expansion.
        val idsExpand = SybebexExpand(
            startAddress = AddressExpand(
                addressTarget = AddressExpand.AddressTarget.StartAddressSelector
            ),
            reoccurringSchedule = WeekDayExpand,
            nameValue = SybebexExpand.NameValue.Sybebex,
            sortCount = PropertyHistoryCountSort
        )
        FrontSourceExpand(
            front = idsExpand,
            source = idsExpand
        )
    }

    /**
     * Compared with baseConfig, this adds the joined application intent, the last payment intent,
     * a review and the babysitter with a balance count. It drops sortCount.
     */
    val fullConfig by lazy {

        val objectsExpand = SybebexExpand(
            startAddress = AddressExpand(
                addressTarget = AddressExpand.AddressTarget.StartAddressSelector
            ),
            reoccurringSchedule = WeekDayExpand,
            nameValue = SybebexExpand.NameValue.Sybebex,
            expandCount = PropertyHistoryCountNext,
            selectCount = PropertyHistoryCountOpen,
            applicationIntent = ApplicationIntentExpand(
                kind = ApplicationIntentExpand.ApplicationIntentKind.JoinedSybebexApplicationIntent,
                application = ApplicationExpand(
                    type = ApplicationExpand.ApplicationType.Application2,
                    affinityScore = AffinityApplicationExpand,
                ),
                replaceCount = PropertyHistoryCountCollapse,
                replaceCountDeferred = PropertyHistoryCountIncrement,
                replaceCountRequest = PropertyHistoryCountClear
            ),
            paymentIntent = PaymentIntentExpand(
                paymentExpandType = PaymentIntentExpand.PaymentIntentExpandType.LastPaymentIntent,
                expandCount = PropertyHistoryCountLoad,
                selectCount = PropertyHistoryCountToggle,
                creditCard = CreditCardExpand
            ),
            review = ReviewExpand(),
            babysitter = UserExpand(
                balanceCount = PropertyHistoryCountBalance(),
                relationType = UserExpand.RelationType.Parent
            )
        )
        // The ids and objects expands are the same instance here as well.
        FrontSourceExpand(
            front = objectsExpand,
            source = objectsExpand
        )
    }

    // The ids and objects expands differ only in the babysitter of the booked application intent
    val rateConfig by lazy {
        val rateConfigId = SybebexExpand(
            startAddress = AddressExpand(
                addressTarget = AddressExpand.AddressTarget.StartAddressSelector
            ),
            reoccurringSchedule = WeekDayExpand,
            nameValue = SybebexExpand.NameValue.Sybebex,
            expandCount = PropertyHistoryCountNext,
            hideCount = PropertyHistoryCountHide,
            filterCount = PropertyHistoryCountFilter,
            selectCount = PropertyHistoryCountOpen,
            paymentIntent = PaymentIntentExpand(
                paymentExpandType = PaymentIntentExpand.PaymentIntentExpandType.LastPaymentIntent,
                expandCount = PropertyHistoryCountLoad,
                selectCount = PropertyHistoryCountToggle,
                creditCard = CreditCardExpand
            ),
            review = ReviewExpand()
        )
        // This matches bookedApplicationIntentExpand below in every field but the babysitter. A
        // change to any other field has to be made in both.
        val bookedApplicationIntentExpandAlternative = ApplicationIntentExpand(
            application = ApplicationExpand(
                type = ApplicationExpand.ApplicationType.Application2,
                affinityScore = AffinityApplicationExpand,
            ),
            replaceCount = PropertyHistoryCountCollapse,
            replaceCountDeferred = PropertyHistoryCountIncrement,
            replaceCountRequest = PropertyHistoryCountClear,
            kind = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent,
            babysitter = UserRepositoryConfig.defaultConfigAlt
        )
        val bookedApplicationIntentExpand = ApplicationIntentExpand(
            application = ApplicationExpand(
                type = ApplicationExpand.ApplicationType.Application2,
                affinityScore = AffinityApplicationExpand,
            ),
            replaceCount = PropertyHistoryCountCollapse,
            replaceCountDeferred = PropertyHistoryCountIncrement,
            replaceCountRequest = PropertyHistoryCountClear,
            kind = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent,
            babysitter = UserRepositoryConfig.defaultConfig
        )
        // copy is a shallow data class copy. rateConfigId itself is never changed, and both sides
        // share its nested expands.
        FrontSourceExpand(
            front = rateConfigId.copy(
                bookedApplicationIntent = bookedApplicationIntentExpandAlternative
            ),
            source = rateConfigId.copy(
                bookedApplicationIntent = bookedApplicationIntentExpand
            )
        )
    }

    // The ids and objects expands differ only in the babysitter of the booked application intent
    val paConfig by lazy {
        // Unlike rateConfigId, this sets the babysitter directly. It has no payment intent,
        // review, filterCount or selectCount.
        val paConfigId = SybebexExpand(
            startAddress = AddressExpand(
                addressTarget = AddressExpand.AddressTarget.StartAddressSelector
            ),
            reoccurringSchedule = WeekDayExpand,
            nameValue = SybebexExpand.NameValue.Sybebex,
            expandCount = PropertyHistoryCountNext,
            hideCount = PropertyHistoryCountHide,
            babysitter = UserExpand(
                balanceCount = PropertyHistoryCountBalance(),
                relationType = UserExpand.RelationType.Parent
            ),
        )
        // This matches bookedApplicationIntentExpand below in every field but the babysitter. A
        // change to any other field has to be made in both.
        val bookedApplicationIntentExpandAlternative = ApplicationIntentExpand(
            application = ApplicationExpand(
                type = ApplicationExpand.ApplicationType.Application2,
                affinityScore = AffinityApplicationExpand,
            ),
            replaceCount = PropertyHistoryCountCollapse,
            replaceCountDeferred = PropertyHistoryCountIncrement,
            replaceCountRequest = PropertyHistoryCountClear,
            kind = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent,
            babysitter = UserRepositoryConfig.defaultConfigAlt
        )
        val bookedApplicationIntentExpand = ApplicationIntentExpand(
            application = ApplicationExpand(
                type = ApplicationExpand.ApplicationType.Application2,
                affinityScore = AffinityApplicationExpand,
            ),
            replaceCount = PropertyHistoryCountCollapse,
            replaceCountDeferred = PropertyHistoryCountIncrement,
            replaceCountRequest = PropertyHistoryCountClear,
            kind = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent,
            babysitter = UserRepositoryConfig.defaultConfig
        )
        // copy leaves paConfigId unchanged, so both sides keep its other fields.
        FrontSourceExpand(
            front = paConfigId.copy(
                bookedApplicationIntent = bookedApplicationIntentExpandAlternative
            ),
            source = paConfigId.copy(
                bookedApplicationIntent = bookedApplicationIntentExpand
            )
        )
    }

    /**
     * lastEndTime is written to and read from the parcel through DateTimeParcelizer.
     */
    @Parcelize
    @TypeParceler<Birthday?, DateTimeParcelizer>()
    /**
     * The default expand is fullConfig, and the default page size is 5.
     */
    internal data class GetHistoryBSParams(
        val userId: Int,
        val lastEndTime: Birthday? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = fullConfig,
        val limit: Int = 5
    ) : ConfigMultiSource {
        // The path is recomputed from userId on every read.
        override val path: String
            get() = SybebexFeed.getHistoryBSBabysittingsId(userId)
        // A null lastId is passed on as null. Otherwise the Int goes out as its decimal string, so
        // 42 becomes "42". Only limit and lastId reach the pagination.
        override val pagination: Pagination
            get() = Pagination(
                limit = limit,
                lastId = lastId?.toString()
            )

        // toString leaves out expand and limit, so logs show only the user and cursor fields.
        override fun toString(): String =
            "GetHistoryBSParams(userId=$userId, lastEndTime=$lastEndTime, lastId=$lastId)"
    }

    @Parcelize
    @TypeParceler<Birthday?, DateTimeParcelizer>()
    /**
     * The default expand is baseConfig, the smallest of the four configs.
     */
    internal data class GetHistoryPAFailedParams(
        val userId: Int,
        val lastEndTime: Birthday? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = baseConfig,
        val limit: Int = 5
    ) : ConfigMultiSource {
        // The path is recomputed from userId on every read.
        override val path: String
            get() = SybebexFeed.getHistoryPAFailedBabysittingsId(userId)
        // A null lastId stays null. Otherwise it is sent as its decimal string.
        override val pagination: Pagination
            get() = Pagination(
                limit = limit,
                lastId = lastId?.toString()
            )

        // toString leaves out expand and limit.
        override fun toString(): String =
            "HistoryRepositoryConfig.GetHistoryPAFailedParams(userId=$userId, lastEndTime=$lastEndTime, lastId=$lastId)"
    }

    @Parcelize
    @TypeParceler<Birthday?, DateTimeParcelizer>()
    /**
     * The default expand is rateConfig, which is the one with hideCount, filterCount, payment
     * intent and review. It is not paConfig.
     */
    internal data class GetHistoryPASuccessParams(
        val userId: Int,
        val lastEndTime: Birthday? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = rateConfig,
        val limit: Int = 5
    ) : ConfigMultiSource {
        // The path is recomputed from userId on every read.
        override val path: String
            get() = SybebexFeed.getHistoryPASuccessBabysittingsId(userId)
        // A null lastId stays null. Otherwise it is sent as its decimal string.
        override val pagination: Pagination
            get() = Pagination(
                limit = limit,
                lastId = lastId?.toString()
            )

        // toString leaves out expand and limit.
        override fun toString(): String =
            "HistoryRepositoryConfig.GetHistoryPASuccessParams(userId=$userId, lastEndTime=$lastEndTime, lastId=$lastId)"
    }

    @Parcelize
    @TypeParceler<Birthday?, DateTimeParcelizer>()
    /**
     * The default expand is paConfig. userId is private here, so outside code sees it only through
     * path and toString.
     */
    internal data class GetHistoryToRateBabysittingsParams(
        private val userId: Int,
        val lastEndTime: Birthday? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = paConfig,
        val limit: Int = 5
    ) : ConfigMultiSource {
        // The path is recomputed from userId on every read.
        override val path: String
            get() = SybebexFeed.getToRateBabysittingsId(userId)
        // A null lastId stays null. Otherwise it is sent as its decimal string.
        override val pagination: Pagination
            get() = Pagination(
                limit = limit,
                lastId = lastId?.toString()
            )

        // toString leaves out expand and limit, and it is the only place besides path that exposes
        // the private userId.
        override fun toString(): String =
            "HistoryRepositoryConfig.GetHistoryToRateBabysittingsParams(userId=$userId, lastEndTime=$lastEndTime, lastId=$lastId)"
    }
}
