/*
 * Holds the expand trees and the parcelable request parameters for the home feeds. Each expand
 * tree is built once, on first read, by a lazy block that wraps one or two SybebexExpand trees in
 * a FrontSourceExpand. The day and favorites defaults return the very instance built for
 * defaultBsDaysConfig. Each params class implements ConfigMultiSource: it derives a path from its
 * user id, its day or a fixed key, and a Pagination from its page size and last id, and it
 * defaults its expand to one of these trees. The hand-written Parcelable classes read fields in
 * exactly the order writeToParcel writes them, so both sides must change together.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.*
import app.history.count.*
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import app.model.SybebexFeed
import paging.Pagination
import parceler.DateParcelizer
import parceler.DateTimeParcelizer
import kotlinx.datetime.LocalDateTime
import date.DateId

/**
 * Because this is an object, every lazy tree here is shared process-wide. The default arguments of
 * the params classes read these properties, so building a params with its default expand runs the
 * matching lazy block on first use.
 */
object HomeRepositoryConfig {

    /**
     * Builds one SybebexExpand and passes it as both arguments of FrontSourceExpand, so both
     * sources request the same fields. Lazy's default synchronized mode builds it once, even when
     * two threads read it first at the same time.
     */
    private val defaultConfigLazy = lazy {
        // Unlike the parent tree further down, this one expands the parent user with its children
        // and the joined application intent. It carries no action, babysitter, hidden or
        // application intents fields.
        val sybebex = SybebexExpand(
            // Her own intent: the booked rows (BookingItemMapper) read the joined one.
            joinedApplicationIntent = ApplicationIntentExpand(
                application = ApplicationExpand(
                    applicationAffinity = AffinityApplicationExpand,
                    nameValue = ApplicationExpand.ApplicationType.Application
                ),
                sybebexCategoryId = PropertyHistoryCountIncrement(),
                hasViewed = PropertyHistoryCountClear(),
                hasDeclined = PropertyHistoryCountCollapse(),
                nameValue = ApplicationIntentExpand.ApplicationIntentKind.JoinedSybebexApplicationIntent
            ),
            parent = UserExpand(
                children = ChildExpand,
                nameValue = UserExpand.RelationType.Parent
            ),
            children = ChildExpand,
            reviews = ReviewExpand(),
            paymentIntent = PaymentIntentExpand(
                type = PaymentIntentExpand.PaymentIntentExpandType.LastPaymentIntent,
                creditCard = CreditCardExpand,
                lastPaymentErrorCode = PropertyHistoryCountLoad(),
                payoutEtaAt = PropertyHistoryCountToggle()
            ),
            startAddress = AddressExpand(nameValue = AddressExpand.AddressTarget.StartAddressSelector),
            weekDays = WeekDayExpand,
            isMeInSoldeNor = PropertyHistoryCountSelect(),
            isBookedInFavorite = PropertyHistoryCountHide(),
            nameValue = SybebexExpand.NameValue.Sybebex,
        )
        FrontSourceExpand(sybebex, sybebex)
    }
    /**
     * Default expand of GetHomeBSBookedParams. The first read of this property, or the first
     * booked params built with its default, runs the block above.
     */
    val defaultConfig: FrontSourceExpand by defaultConfigLazy

    /**
     * The lambda runs only at first read, after the object has finished initializing, which is why
     * it can refer to defaultBsDaysConfig declared further down. It returns that same instance
     * rather than a new tree.
     */
    private val defaultDayConfigLazy = lazy {
        defaultBsDaysConfig
    }
    /**
     * Default expand of GetHomeBSDayParams. Because it is the same object as defaultBsDaysConfig,
     * the day feed can only get different fields if this block builds its own tree.
     */
    val defaultDayConfig: FrontSourceExpand by defaultDayConfigLazy

    /**
     * The parent feed expand. Application intents and the booked intent are built separately so the
     * babysitter expand can be attached per source further down.
     */
    private val defaultPaConfigLazy = lazy {
        // The booked intent gives the booked card its babysitter; limit = 2 only rides on its expand path.
        val bookedApplicationIntent = ApplicationIntentExpand(
            application = ApplicationExpand(
                applicationAffinity = AffinityApplicationExpand,
                weekDays = WeekDayExpand,
                nameValue = ApplicationExpand.ApplicationType.Application
            ),
            sybebexCategoryId = PropertyHistoryCountIncrement(),
            hasViewed = PropertyHistoryCountClear(),
            hasDeclined = PropertyHistoryCountCollapse(),
            nameValue = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent,
            limit = 2
        )
        // Has the same application and flag expands as the booked intent, but its application has
        // no weekDays and it has no limit. It is tagged as the list of intents rather than the
        // booked one.
        val applicationIntents = ApplicationIntentExpand(
            application = ApplicationExpand(
                applicationAffinity = AffinityApplicationExpand,
                nameValue = ApplicationExpand.ApplicationType.Application
            ),
            sybebexCategoryId = PropertyHistoryCountIncrement(),
            hasViewed = PropertyHistoryCountClear(),
            hasDeclined = PropertyHistoryCountCollapse(),
            nameValue = ApplicationIntentExpand.ApplicationIntentKind.ApplicationIntents
        )
        // The babysitter of the intents is not set here. applicationIntents and
        // bookedApplicationIntent are also absent from this constructor and are only added by the
        // copy calls below, which relies on SybebexExpand and ApplicationIntentExpand offering
        // copy.
        val sybebex = SybebexExpand(
            // The card's action menu reads its options (edit, duplicate, end, delete, unbook) from these.
            sybebexAction = SybebexActionExpand,
            sybebexAffinityForControlPanel = AffinitySybebexExpand,
            children = ChildExpand,
            favoriteBabysitter = FavoriteBabysitterExpand(),
            reviews = ReviewExpand(),
            paymentIntent = PaymentIntentExpand(
                type = PaymentIntentExpand.PaymentIntentExpandType.LastPaymentIntent,
                creditCard = CreditCardExpand,
                lastPaymentErrorCode = PropertyHistoryCountLoad(),
                payoutEtaAt = PropertyHistoryCountToggle()
            ),
            startAddress = AddressExpand(nameValue = AddressExpand.AddressTarget.StartAddressSelector),
            weekDays = WeekDayExpand,
            babysitter = UserExpand(nameValue = UserExpand.RelationType.LastBabysitterViewers),
            isMeInSoldeNor = PropertyHistoryCountSelect(),
            isHidden = PropertyHistoryCountPrevious(),
            nbActiveApplicationIntents = PropertyHistoryCountSave(),
            isBookedInFavorite = PropertyHistoryCountHide(),
            nameValue = SybebexExpand.NameValue.Sybebex,
        )
        // Both sources share the sybebex expand; only the babysitter expand of the application intents differs.
        FrontSourceExpand(
            sybebex.copy(
                applicationIntents = applicationIntents.copy(babysitter = UserRepositoryConfig.defaultConfigValue),
                bookedApplicationIntent = bookedApplicationIntent.copy(babysitter = UserRepositoryConfig.defaultConfigValue),
            ),
            sybebex.copy(
                applicationIntents = applicationIntents.copy(babysitter = UserRepositoryConfig.expandDefaultValue),
                bookedApplicationIntent = bookedApplicationIntent.copy(babysitter = UserRepositoryConfig.expandDefaultValue),
            ),
        )
    }
    /**
     * Default expand of GetHomePAParams. Its type is inferred as FrontSourceExpand from the last
     * expression of the lazy block.
     */
    val defaultPaConfig by defaultPaConfigLazy

    /**
     * Like the day config, this returns the defaultBsDaysConfig instance itself, so favorites, day
     * and days requests share one tree.
     */
    private val defaultFavoritesConfigLazy = lazy {
        defaultBsDaysConfig
    }
    /**
     * Default expand of GetHomeBSFavoritesParams.
     */
    val defaultFavoritesConfig by defaultFavoritesConfigLazy

    private val defaultBsDaysConfigLazy = lazy {
        // A lighter tree than the others. The parent user has no children. Day flags such as
        // isBookedInSoldeNor and numberOfDaysToPay replace payment, reviews and intents. limit = 2
        // sits on the sybebex expand itself rather than on an intent.
        val sybebex = SybebexExpand(
            parent = UserExpand(nameValue = UserExpand.RelationType.Parent),
            children = ChildExpand,
            startAddress = AddressExpand(nameValue = AddressExpand.AddressTarget.StartAddressSelector),
            weekDays = WeekDayExpand,
            isBookedInSoldeNor = PropertyHistoryCountNext(),
            numberOfDaysToPay = PropertyHistoryCountOpen(),
            nbActiveApplicationIntents = PropertyHistoryCountSave(),
            nameValue = SybebexExpand.NameValue.Sybebex,
            limit = 2,
        )
        // Both sources get the same tree, as in defaultConfig.
        FrontSourceExpand(sybebex, sybebex)
    }
    /**
     * Backs defaultDayConfig, defaultFavoritesConfig and the default of GetHomeBSDays2Params, so a
     * change here reaches all three requests.
     */
    val defaultBsDaysConfig by defaultBsDaysConfigLazy

    // The parent home feed's request under the name its error item carries it by.
    typealias PageParams = GetHomePAParams

    /**
     * Request for the parent home feed of one user. lastStartTime, lastCategoryId and lastId
     * describe the last row of the previous page and are null for the first page. Only pageSize
     * and lastId reach the Pagination. The other cursor fields travel through the parcel and take
     * part in equality.
     */
    class GetHomePAParams(
        val userId: Int,
        val lastStartTime: LocalDateTime? = null,
        val lastCategoryId: Int? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = defaultPaConfig,
        val pageSize: Int = 20,
    ) : ConfigMultiSource, Parcelable {

        /**
         * Reads in the order writeToParcel writes: userId, lastStartTime, a presence flag and
         * value for lastCategoryId, the same for lastId, then the expand and pageSize. Arguments
         * are evaluated left to right, so each flag is read just before its value. A flag of 0
         * yields null and reads no value.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            DateTimeParcelizer.read(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            FrontSourceExpand.CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )

        override val path: String get() {
            // The path depends only on userId, so every page of the same user shares one path
            // whatever the cursor.
            return SybebexFeed.homePABabysittingsKey(userId)
        }

        override val pagination: Pagination get() {
            // lastId becomes its decimal string, or null on the first page. For example, lastId =
            // 42 with the default pageSize gives Pagination(limit = 20, lastId = "42").
            return Pagination(limit = pageSize, lastId = lastId?.toString())
        }

        /**
         * Parcel has no nullable int, so an int flag comes before each nullable Int: 1 then the
         * value when present, a lone 0 when null. The null case of lastStartTime is left to
         * DateTimeParcelizer.write.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(userId)
            DateTimeParcelizer.write(lastStartTime, dest, flags)
            if (lastCategoryId != null) {
                dest.writeInt(1)
                dest.writeInt(lastCategoryId)
            } else {
                dest.writeInt(0)
            }
            if (lastId != null) {
                dest.writeInt(1)
                dest.writeInt(lastId)
            } else {
                dest.writeInt(0)
            }
            // The expand writes its fields inline, and the constructor hands the same parcel
            // position to FrontSourceExpand.CREATOR, so pageSize has to stay after it on both
            // sides.
            expand.writeToParcel(dest, flags)
            dest.writeInt(pageSize)
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares every constructor field, expand included, so two requests with the same cursor
         * but different expand trees are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetHomePAParams) return false

            if (userId != other.userId) return false
            if (lastStartTime != other.lastStartTime) return false
            if (lastCategoryId != other.lastCategoryId) return false
            if (lastId != other.lastId) return false
            if (expand != other.expand) return false
            return pageSize == other.pageSize
        }

        override fun hashCode(): Int {
            // Starts from userId itself and folds in each later field with the usual factor 31,
            // using 0 for a null field. It covers the same fields that equals compares, so equal
            // requests hash alike.
            var result = userId
            result = 31 * result + (lastStartTime?.hashCode() ?: 0)
            result = 31 * result + (lastCategoryId?.hashCode() ?: 0)
            result = 31 * result + (lastId?.hashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            result = 31 * result + pageSize
            return result
        }

        override fun toString(): String {
            // Leaves out expand and pageSize, so two unequal requests can print the same text.
            return "HomeRepositoryConfig.GetHomePAParams(userId=$userId, lastStartTime=$lastStartTime, lastCategoryId=$lastCategoryId, lastId=$lastId)"
        }

        /**
         * A companion object named CREATOR is exposed on the JVM as the static CREATOR field that
         * the Android Parcelable contract looks up.
         */
        companion object CREATOR : Parcelable.Creator<GetHomePAParams> {
            override fun createFromParcel(parcel: Parcel): GetHomePAParams {
                return GetHomePAParams(parcel)
            }

            /**
             * Returns an array of the given size filled with null, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<GetHomePAParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same fields, defaults, parcel layout, equality and pagination as GetHomePAParams. It
     * differs only in its default expand, defaultConfig, and in its path, which comes from
     * parentBabysittingsKey of the user.
     */
    class GetHomeBSBookedParams(
        val userId: Int,
        val lastStartTime: LocalDateTime? = null,
        val lastCategoryId: Int? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = defaultConfig,
        val pageSize: Int = 20,
    ) : ConfigMultiSource, Parcelable {

        /**
         * Must mirror writeToParcel below field for field. Each nullable Int costs a flag int,
         * plus a value int when present.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            DateTimeParcelizer.read(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            FrontSourceExpand.CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )

        override val path: String get() {
            // Only userId goes into the path, so the cursor and page size never change it.
            return SybebexFeed.parentBabysittingsKey(userId)
        }

        override val pagination: Pagination get() {
            // The cursor time and category are not sent in the Pagination; only pageSize and
            // lastId as a string are.
            return Pagination(limit = pageSize, lastId = lastId?.toString())
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(userId)
            DateTimeParcelizer.write(lastStartTime, dest, flags)
            if (lastCategoryId != null) {
                dest.writeInt(1)
                dest.writeInt(lastCategoryId)
            } else {
                dest.writeInt(0)
            }
            if (lastId != null) {
                dest.writeInt(1)
                dest.writeInt(lastId)
            } else {
                dest.writeInt(0)
            }
            // Keep the expand between the cursor fields and pageSize, where the parcel constructor
            // reads it.
            expand.writeToParcel(dest, flags)
            dest.writeInt(pageSize)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetHomeBSBookedParams) return false

            if (userId != other.userId) return false
            if (lastStartTime != other.lastStartTime) return false
            if (lastCategoryId != other.lastCategoryId) return false
            if (lastId != other.lastId) return false
            if (expand != other.expand) return false
            return pageSize == other.pageSize
        }

        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + (lastStartTime?.hashCode() ?: 0)
            result = 31 * result + (lastCategoryId?.hashCode() ?: 0)
            result = 31 * result + (lastId?.hashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            result = 31 * result + pageSize
            return result
        }

        override fun toString(): String {
            // Omits expand and pageSize, as the parent request does.
            return "HomeRepositoryConfig.GetHomeBSBookedParams(userId=$userId, lastStartTime=$lastStartTime, lastCategoryId=$lastCategoryId, lastId=$lastId)"
        }

        companion object CREATOR : Parcelable.Creator<GetHomeBSBookedParams> {
            override fun createFromParcel(parcel: Parcel): GetHomeBSBookedParams {
                return GetHomeBSBookedParams(parcel)
            }

            override fun newArray(size: Int): Array<GetHomeBSBookedParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Favorites request with no category cursor. Its page size is named limit and defaults to 15
     * rather than 20. Its parcel layout therefore has one flag-and-value pair instead of two.
     */
    class GetHomeBSFavoritesParams(
        val userId: Int,
        val lastStartTime: LocalDateTime? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = defaultFavoritesConfig,
        val limit: Int = 15,
    ) : ConfigMultiSource, Parcelable {

        /**
         * Read order: userId, lastStartTime, lastId flag and value, expand, limit. Dropping
         * lastCategoryId means this parcel cannot be read by the parent or booked constructors.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            DateTimeParcelizer.read(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            FrontSourceExpand.CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )

        override val path: String get() {
            // Keyed by parentChannelForBabysittingsKey of the user alone.
            return SybebexFeed.parentChannelForBabysittingsKey(userId)
        }

        override val pagination: Pagination get() {
            // For example, the first page with the default limit gives Pagination(limit = 15,
            // lastId = null).
            return Pagination(limit = limit, lastId = lastId?.toString())
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(userId)
            DateTimeParcelizer.write(lastStartTime, dest, flags)
            if (lastId != null) {
                dest.writeInt(1)
                dest.writeInt(lastId)
            } else {
                dest.writeInt(0)
            }
            expand.writeToParcel(dest, flags)
            dest.writeInt(limit)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetHomeBSFavoritesParams) return false

            if (userId != other.userId) return false
            if (lastStartTime != other.lastStartTime) return false
            if (lastId != other.lastId) return false
            if (expand != other.expand) return false
            return limit == other.limit
        }

        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + (lastStartTime?.hashCode() ?: 0)
            result = 31 * result + (lastId?.hashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            result = 31 * result + limit
            return result
        }

        override fun toString(): String {
            return "HomeRepositoryConfig.GetHomeBSFavoritesParams(userId=$userId, lastStartTime=$lastStartTime, lastId=$lastId)"
        }

        companion object CREATOR : Parcelable.Creator<GetHomeBSFavoritesParams> {
            override fun createFromParcel(parcel: Parcel): GetHomeBSFavoritesParams {
                return GetHomeBSFavoritesParams(parcel)
            }

            override fun newArray(size: Int): Array<GetHomeBSFavoritesParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Request for one day of the feed, identified by the string day instead of a user. lastScoring
     * and lastEndTime extend the cursor. lastEndTime is the only field placed after limit, both in
     * the constructor and in the parcel.
     */
    class GetHomeBSDayParams(
        val day: String,
        val lastStartTime: LocalDateTime? = null,
        val lastScoring: Int? = null,
        val lastId: Int? = null,
        override val expand: FrontSourceExpand = defaultDayConfig,
        val limit: Int = 15,
        val lastEndTime: LocalDateTime? = null,
    ) : ConfigMultiSource, Parcelable {

        /**
         * readString()!! throws if the slot holds a null string. writeToParcel only writes the
         * non-null day, so a parcel it wrote always has one there.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            DateTimeParcelizer.read(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            FrontSourceExpand.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            DateTimeParcelizer.read(parcel)
        )

        override val path: String get() {
            // The day is inserted as is, so day = "x" gives "home_bs_day_x". No other field
            // reaches the path.
            return "home_bs_day_$day"
        }

        override val pagination: Pagination get() {
            // lastScoring, lastStartTime and lastEndTime are kept out of the Pagination. Only
            // limit and lastId go in.
            return Pagination(limit = limit, lastId = lastId?.toString())
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(day)
            DateTimeParcelizer.write(lastStartTime, dest, flags)
            if (lastScoring != null) {
                dest.writeInt(1)
                dest.writeInt(lastScoring)
            } else {
                dest.writeInt(0)
            }
            if (lastId != null) {
                dest.writeInt(1)
                dest.writeInt(lastId)
            } else {
                dest.writeInt(0)
            }
            expand.writeToParcel(dest, flags)
            dest.writeInt(limit)
            // Written last, after limit, and read last by the parcel constructor. Moving either
            // side alone would shift the field that follows.
            DateTimeParcelizer.write(lastEndTime, dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetHomeBSDayParams) return false

            if (day != other.day) return false
            if (lastStartTime != other.lastStartTime) return false
            if (lastScoring != other.lastScoring) return false
            if (lastId != other.lastId) return false
            if (expand != other.expand) return false
            if (limit != other.limit) return false
            // lastEndTime counts in equality and in the hash, but toString does not print it.
            return lastEndTime == other.lastEndTime
        }

        override fun hashCode(): Int {
            var result = day.hashCode()
            result = 31 * result + (lastStartTime?.hashCode() ?: 0)
            result = 31 * result + (lastScoring?.hashCode() ?: 0)
            result = 31 * result + (lastId?.hashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            result = 31 * result + limit
            result = 31 * result + (lastEndTime?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "HomeRepositoryConfig.GetHomeBSDayParams(day='$day', lastStartTime=$lastStartTime, lastScoring=$lastScoring, lastId=$lastId)"
        }

        companion object CREATOR : Parcelable.Creator<GetHomeBSDayParams> {
            override fun createFromParcel(parcel: Parcel): GetHomeBSDayParams {
                return GetHomeBSDayParams(parcel)
            }

            override fun newArray(size: Int): Array<GetHomeBSDayParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcelize generates the parcel code, and the TypeParceler annotation routes lastDay through
     * DateParcelizer. As a data class, its equals and hashCode cover all five constructor
     * properties, weekCount and expand included, even though the path ignores them.
     */
    @Parcelize
    data class GetHomeBSDays2Params(
        @TypeParceler<DateId, DateParcelizer>()
        val lastDay: DateId,
        val isTopRequest: Boolean,
        val numberDays: Int = 5,
        val weekCount : Int = 2,
        override val expand: FrontSourceExpand = defaultBsDaysConfig,
    ): ConfigMultiSource, Parcelable {

        override val path: String get() {
            // numberDays of 5 appends "_short", and any other count appends "_long". For example,
            // 7 gives homeBSBabysittingsKey() + "_long". weekCount and expand do not affect the key.
            return SybebexFeed.homeBSBabysittingsKey() +  if (numberDays == 5) "_short" else "_long"
        }

        /**
         * Returns a Pagination built from its defaults only. lastDay, numberDays and weekCount are
         * not carried in it.
         */
        override val pagination: Pagination get() {
            return Pagination()
        }

        /** The first request of the feed, which has no page id. */
        val topRequest: Boolean get() = isTopRequest

        /**
         * Overridden to leave out weekCount and expand, which the generated toString would list.
         */
        override fun toString(): String {
            return "HomeRepositoryConfig.GetHomeBSDays2Params(lastDay='$lastDay', isTopRequest=$isTopRequest, numberDays=$numberDays)"
        }

        companion object
    }

    /**
     * Days request with no default expand, so every caller must pass one. Its path is the
     * unsuffixed homeBSBabysittingsKey, while GetHomeBSDays2Params appends "_short" or "_long".
     */
    class GetHomeBSDaysParams(
        val lastDay: String,
        val lastDayTime: Long,
        override val expand: FrontSourceExpand,
        val lastPosition: Int,
        val limit: Int,
    ) : ConfigMultiSource, Parcelable {

        override val path: String get() {
            return SybebexFeed.homeBSBabysittingsKey()
        }

        override val pagination: Pagination get() {
            return Pagination(limit = lastPosition, lastId = lastDay)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetHomeBSDaysParams) return false

            if (lastDay != other.lastDay) return false
            if (lastDayTime != other.lastDayTime) return false
            if (expand != other.expand) return false
            if (lastPosition != other.lastPosition) return false
            return limit == other.limit
        }

        /**
         * lastDayTime is a Long, so its hashCode folds the high and low 32 bits together rather
         * than using the value directly.
         */
        override fun hashCode(): Int {
            var result = lastDay.hashCode()
            result = 31 * result + lastDayTime.hashCode()
            result = 31 * result + expand.hashCode()
            result = 31 * result + lastPosition
            result = 31 * result + limit
            return result
        }

        /**
         * Prints only lastDay and lastDayTime, so requests differing in position, limit or expand
         * look alike.
         */
        override fun toString(): String =
            "HomeRepositoryConfig.GetHomeBSDaysParams(lastDay='$lastDay', lastDayTime=$lastDayTime)"

        /**
         * Layout: the lastDay string, the lastDayTime long, the expand, lastPosition, then limit.
         * createFromParcel reads the same sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(lastDay)
            dest.writeLong(lastDayTime)
            expand.writeToParcel(dest, flags)
            dest.writeInt(lastPosition)
            dest.writeInt(limit)
        }

        companion object CREATOR : Parcelable.Creator<GetHomeBSDaysParams> {
            /**
             * Named arguments are still evaluated in the order they are written at the call, which
             * is why they are listed in parcel order. Reordering them would read fields out of
             * sequence.
             */
            override fun createFromParcel(parcel: Parcel): GetHomeBSDaysParams =
                GetHomeBSDaysParams(
                    lastDay = parcel.readString()!!,
                    lastDayTime = parcel.readLong(),
                    expand = FrontSourceExpand.CREATOR.createFromParcel(parcel),
                    lastPosition = parcel.readInt(),
                    limit = parcel.readInt()
                )

            /**
             * Returns an array of the given size filled with null, for Parcel's typed array reads.
             */
            override fun newArray(size: Int): Array<GetHomeBSDaysParams?> = arrayOfNulls(size)
        }
    }
}
