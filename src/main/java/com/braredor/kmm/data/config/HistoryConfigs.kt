/*
 * Builds four lazily created expand trees that say which nested relations and history-count
 * properties to load for babysitting history, and four parcelable parameter classes that each
 * default to one of these trees. Each parameter class turns a user id into a feed path and turns
 * its limit and last id into a Pagination, computed fresh on every read. Because the trees are
 * lazy object properties, each is built once on first read and the same instance becomes the
 * default for every parameter object. The expand defaults are fullConfig for GetHistoryBSParams,
 * baseConfig for GetHistoryPAFailedParams, rateConfig for GetHistoryPASuccessParams and paConfig
 * for GetHistoryToRateBabysittingsParams.
 */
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
import kotlinx.datetime.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import app.model.Application2

/**
 * Singleton holder, so the lazy trees below are shared process-wide rather than per instance.
 */
object HistoryConfigs {
    /**
     * Smallest tree: start address, week days, name value and only the isHistoryFailed count; it
     * is the default expand of GetHistoryPAFailedParams.
     */
    val baseConfig by lazy {
        val idsExpand = SybebexExpand(
            startAddress = AddressExpand(
                nameValue = AddressExpand.AddressTarget.StartAddressSelector
            ),
            weekDays = WeekDayExpand,
            nameValue = SybebexExpand.NameValue.Sybebex,
            isHistoryFailed = PropertyHistoryCountSort()
        )
        // Front and source receive the same instance, so both sides request the identical tree.
        FrontSourceExpand(
            front = idsExpand,
            source = idsExpand
        )
    }

    /**
     * Widest tree: adds the booked-in and days-to-pay counts, the joined application intent with
     * its application, the last payment intent with credit card, reviews and a parent-relation
     * babysitter; it is the default expand of GetHistoryBSParams.
     */
    val fullConfig by lazy {

        val objectsExpand = SybebexExpand(
            startAddress = AddressExpand(
                nameValue = AddressExpand.AddressTarget.StartAddressSelector
            ),
            weekDays = WeekDayExpand,
            nameValue = SybebexExpand.NameValue.Sybebex,
            isBookedInSoldeNor = PropertyHistoryCountNext(),
            numberOfDaysToPay = PropertyHistoryCountOpen(),
            joinedApplicationIntent = ApplicationIntentExpand(
                nameValue = ApplicationIntentExpand.ApplicationIntentKind.JoinedSybebexApplicationIntent,
                application = ApplicationExpand(
                    nameValue = ApplicationExpand.ApplicationType.Application,
                    applicationAffinity = AffinityApplicationExpand,
                ),
                hasDeclined = PropertyHistoryCountCollapse(),
                sybebexCategoryId = PropertyHistoryCountIncrement(),
                hasViewed = PropertyHistoryCountClear()
            ),
            paymentIntent = PaymentIntentExpand(
                type = PaymentIntentExpand.PaymentIntentExpandType.LastPaymentIntent,
                lastPaymentErrorCode = PropertyHistoryCountLoad(),
                payoutEtaAt = PropertyHistoryCountToggle(),
                creditCard = CreditCardExpand
            ),
            reviews = ReviewExpand(),
            babysitter = UserExpand(
                nameValue = UserExpand.RelationType.Parent
            )
        )
        // As in baseConfig, front and source share one instance.
        FrontSourceExpand(
            front = objectsExpand,
            source = objectsExpand
        )
    }

    // The ids and objects expands differ only in the babysitter of the booked application intent
    val rateConfig by lazy {
        // Common part for both sides; it has no bookedApplicationIntent, which each side adds
        // through copy so this base value itself is left unchanged.
        val rateConfigId = SybebexExpand(
            startAddress = AddressExpand(
                nameValue = AddressExpand.AddressTarget.StartAddressSelector
            ),
            weekDays = WeekDayExpand,
            nameValue = SybebexExpand.NameValue.Sybebex,
            isBookedInSoldeNor = PropertyHistoryCountNext(),
            isBookedInFavorite = PropertyHistoryCountHide(),
            isHistorySuccess = PropertyHistoryCountFilter(),
            numberOfDaysToPay = PropertyHistoryCountOpen(),
            paymentIntent = PaymentIntentExpand(
                type = PaymentIntentExpand.PaymentIntentExpandType.LastPaymentIntent,
                lastPaymentErrorCode = PropertyHistoryCountLoad(),
                payoutEtaAt = PropertyHistoryCountToggle(),
                creditCard = CreditCardExpand
            ),
            reviews = ReviewExpand()
        )
        // Uses UserRepositoryConfig.defaultConfigValue as its babysitter and goes to the front
        // side below.
        val bookedApplicationIntentExpandAlternative = ApplicationIntentExpand(
            application = ApplicationExpand(
                nameValue = ApplicationExpand.ApplicationType.Application,
                applicationAffinity = AffinityApplicationExpand,
            ),
            hasDeclined = PropertyHistoryCountCollapse(),
            sybebexCategoryId = PropertyHistoryCountIncrement(),
            hasViewed = PropertyHistoryCountClear(),
            nameValue = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent,
            babysitter = UserRepositoryConfig.defaultConfigValue
        )
        // Identical to the alternative except that its babysitter is
        // UserRepositoryConfig.expandDefaultValue; it goes to the source side.
        val bookedApplicationIntentExpand = ApplicationIntentExpand(
            application = ApplicationExpand(
                nameValue = ApplicationExpand.ApplicationType.Application,
                applicationAffinity = AffinityApplicationExpand,
            ),
            hasDeclined = PropertyHistoryCountCollapse(),
            sybebexCategoryId = PropertyHistoryCountIncrement(),
            hasViewed = PropertyHistoryCountClear(),
            nameValue = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent,
            babysitter = UserRepositoryConfig.expandDefaultValue
        )
        // Front and source are two separate copies that differ only in bookedApplicationIntent;
        // this tree is the default expand of GetHistoryPASuccessParams.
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
        // Unlike rateConfigId, this base has no history-success, days-to-pay, payment intent or
        // reviews, but it carries a parent-relation babysitter at the top level.
        val paConfigId = SybebexExpand(
            startAddress = AddressExpand(
                nameValue = AddressExpand.AddressTarget.StartAddressSelector
            ),
            weekDays = WeekDayExpand,
            nameValue = SybebexExpand.NameValue.Sybebex,
            isBookedInSoldeNor = PropertyHistoryCountNext(),
            isBookedInFavorite = PropertyHistoryCountHide(),
            babysitter = UserExpand(
                nameValue = UserExpand.RelationType.Parent
            ),
        )
        // Rebuilt here with the same content as in rateConfig, using defaultConfigValue as
        // babysitter for the front side.
        val bookedApplicationIntentExpandAlternative = ApplicationIntentExpand(
            application = ApplicationExpand(
                nameValue = ApplicationExpand.ApplicationType.Application,
                applicationAffinity = AffinityApplicationExpand,
            ),
            hasDeclined = PropertyHistoryCountCollapse(),
            sybebexCategoryId = PropertyHistoryCountIncrement(),
            hasViewed = PropertyHistoryCountClear(),
            nameValue = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent,
            babysitter = UserRepositoryConfig.defaultConfigValue
        )
        // Same intent with expandDefaultValue as babysitter, for the source side.
        val bookedApplicationIntentExpand = ApplicationIntentExpand(
            application = ApplicationExpand(
                nameValue = ApplicationExpand.ApplicationType.Application,
                applicationAffinity = AffinityApplicationExpand,
            ),
            hasDeclined = PropertyHistoryCountCollapse(),
            sybebexCategoryId = PropertyHistoryCountIncrement(),
            hasViewed = PropertyHistoryCountClear(),
            nameValue = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent,
            babysitter = UserRepositoryConfig.expandDefaultValue
        )
        // The result becomes the default expand of GetHistoryToRateBabysittingsParams.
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
     * The TypeParceler routes the nullable LocalDateTime field through DateTimeParcelizer when the
     * object is written to or read from a Parcel.
     */
    @Parcelize
    @TypeParceler<LocalDateTime?, DateTimeParcelizer>()
    /**
     * Paging parameters for the BS history feed; each next page is requested with a new instance
     * carrying the last seen id and end time.
     */
    data class GetHistoryBSParams(
        val userId: Int,
        val lastEndTime: LocalDateTime? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = fullConfig,
        val limit: Int = 5
    ) : ConfigMultiSource {
        // Recomputed on every access from userId, so copies with another userId point at another
        // feed.
        override val path: String
            get() = SybebexFeed.historyBSBabysittingsKey(userId)
        // The limit passes through unchanged and lastId becomes a string, with null kept as null
        // for the first page; for example lastId=42 and limit=5 give Pagination(limit=5,
        // lastId="42").
        override val pagination: Pagination
            get() = Pagination(
                limit = limit,
                lastId = lastId?.toString()
            )

        // Leaves out expand and limit, so two instances that differ only in those fields print the
        // same text.
        override fun toString(): String =
            "GetHistoryBSParams(userId=$userId, lastEndTime=$lastEndTime, lastId=$lastId)"
    }

    @Parcelize
    @TypeParceler<LocalDateTime?, DateTimeParcelizer>()
    /**
     * Paging parameters for the failed PA history feed; it defaults to the small baseConfig tree.
     */
    data class GetHistoryPAFailedParams(
        val userId: Int,
        val lastEndTime: LocalDateTime? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = baseConfig,
        val limit: Int = 5
    ) : ConfigMultiSource {
        // Built from userId on each read.
        override val path: String
            get() = SybebexFeed.historyFailedPABabysittingsKey(userId)
        // Same mapping as in GetHistoryBSParams: null lastId means no cursor.
        override val pagination: Pagination
            get() = Pagination(
                limit = limit,
                lastId = lastId?.toString()
            )

        // Leaves out expand and limit, and its prefix includes HistoryRepositoryConfig.
        override fun toString(): String =
            "HistoryRepositoryConfig.GetHistoryPAFailedParams(userId=$userId, lastEndTime=$lastEndTime, lastId=$lastId)"
    }

    @Parcelize
    @TypeParceler<LocalDateTime?, DateTimeParcelizer>()
    /**
     * Paging parameters for the successful PA history feed; it defaults to rateConfig.
     */
    data class GetHistoryPASuccessParams(
        val userId: Int,
        val lastEndTime: LocalDateTime? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = rateConfig,
        val limit: Int = 5
    ) : ConfigMultiSource {
        // Built from userId on each read.
        override val path: String
            get() = SybebexFeed.historySuccessPABabysittingsKey(userId)
        // Uses the same limit and lastId mapping as the other parameter classes.
        override val pagination: Pagination
            get() = Pagination(
                limit = limit,
                lastId = lastId?.toString()
            )

        // Prints only userId and the two cursor fields.
        override fun toString(): String =
            "HistoryRepositoryConfig.GetHistoryPASuccessParams(userId=$userId, lastEndTime=$lastEndTime, lastId=$lastId)"
    }

    @Parcelize
    @TypeParceler<LocalDateTime?, DateTimeParcelizer>()
    /**
     * Paging parameters for the to-rate feed; here userId is private, so callers cannot read it
     * back, though path and toString still use it.
     */
    data class GetHistoryToRateBabysittingsParams(
        private val userId: Int,
        val lastEndTime: LocalDateTime? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = paConfig,
        val limit: Int = 5
    ) : ConfigMultiSource {
        // Built from the private userId on each read.
        override val path: String
            get() = SybebexFeed.historyToRateBabysittingsKey(userId)
        // Uses the same limit and lastId mapping; the default limit of 5 applies unless a caller
        // passes another.
        override val pagination: Pagination
            get() = Pagination(
                limit = limit,
                lastId = lastId?.toString()
            )

        // Shows userId even though the property is private, so logs still identify the user.
        override fun toString(): String =
            "HistoryRepositoryConfig.GetHistoryToRateBabysittingsParams(userId=$userId, lastEndTime=$lastEndTime, lastId=$lastId)"
    }
}
