package com.braredor.kmm.data.config

import com.braredor.kmm.util.LocalTimeSchedule
import kotlinx.datetime.LocalDateTime
import app.expand.SybebexExpand
import app.expand.SybebexActionExpand
import app.expand.ApplicationIntentExpand
import app.expand.ApplicationExpand
import app.expand.FrontSourceExpand
import app.expand.AddressExpand
import app.expand.ChildExpand
import app.expand.WeekDayExpand
import app.expand.PictureExpand
import app.expand.UserExpand
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parceler.DateTimeParcelizer
import parceler.DayTimeHelper

object SybebexRepositoryConfig {
    /**
     * Built eagerly when the object is first touched, unlike the lazy configs below.
     * actionHideDefaultConfig and actionHideConfig both point to this same instance.
     */
    private val defaultConfig = FrontSourceExpand(
        SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
    )

    /**
     * Each lazy config is built on first read and then reused, so every Params default of the same
     * config shares one instance. The contents match across all these properties, but they are
     * separate objects.
     */
    val configLazy: FrontSourceExpand by lazy {
        // The action sheet reads its options and its unbook road's ids from these.
        val sybebex = SybebexExpand(
            sybebexAction = SybebexActionExpand,
            bookedApplicationIntent = ApplicationIntentExpand(nameValue = ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent),
            // and its calendar entry the booked babysitter's name and the offer's place
            babysitter = UserExpand(nameValue = UserExpand.RelationType.Babysitter),
            startAddress = AddressExpand(nameValue = AddressExpand.AddressTarget.StartAddressSelector),
            nameValue = SybebexExpand.NameValue.Sybebex,
        )
        FrontSourceExpand(sybebex, sybebex)
    }

    // The expand the legacy apply screen reads a sybebex with: the children it lists, and the
    // babysitter's own application (joined) that it updates instead of posting a new one.
    private val applyConfigLazy: FrontSourceExpand by lazy {
        val sybebex = SybebexExpand(
            joinedApplicationIntent = ApplicationIntentExpand(
                application = ApplicationExpand(nameValue = ApplicationExpand.ApplicationType.Application),
                nameValue = ApplicationIntentExpand.ApplicationIntentKind.JoinedSybebexApplicationIntent,
            ),
            children = ChildExpand,
            nameValue = SybebexExpand.NameValue.Sybebex,
        )
        FrontSourceExpand(sybebex, sybebex)
    }

    fun frontSourceExpand(): FrontSourceExpand = applyConfigLazy

    val putInfoConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    val postConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    val deleteConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    // The details screen's read: its items are built with the children and the parent, the address
    // row with the start address, the days with the week days, the babysitter's footer with her application.
    val schoolConfigLazy: FrontSourceExpand by lazy {
        val details = SybebexExpand(
            parent = UserExpand(pictures = PictureExpand(), nameValue = UserExpand.RelationType.Parent),
            children = ChildExpand,
            startAddress = AddressExpand(nameValue = AddressExpand.AddressTarget.StartAddressSelector),
            weekDays = WeekDayExpand,
            joinedApplicationIntent = ApplicationIntentExpand(
                application = ApplicationExpand(nameValue = ApplicationExpand.ApplicationType.Application),
                nameValue = ApplicationIntentExpand.ApplicationIntentKind.JoinedSybebexApplicationIntent,
            ),
            nameValue = SybebexExpand.NameValue.Sybebex,
        )
        FrontSourceExpand(details, details)
    }

    val sybebexConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(weekDays = WeekDayExpand, nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(weekDays = WeekDayExpand, nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    val childConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(weekDays = WeekDayExpand, nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(weekDays = WeekDayExpand, nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    val primaryConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    val secondaryConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    val actionHideConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    val putTimeConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    val actionArchiveConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    val actionEndConfigLazy: FrontSourceExpand by lazy {
        FrontSourceExpand(
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
            SybebexExpand(nameValue = SybebexExpand.NameValue.Sybebex),
        )
    }

    /**
     * ActionHideParams and ActionDeclineParams both default to this eager instance, not to
     * actionHideConfigLazy. Changing it affects both.
     */
    val actionHideDefaultConfig = defaultConfig

    val actionHideConfig = actionHideDefaultConfig

    // The request keys of the sybebex form, under the names it reads.
    val sybebexConfig: FrontSourceExpand get() = sybebexConfigLazy
    val primaryConfig: FrontSourceExpand get() = primaryConfigLazy
    val childConfig: FrontSourceExpand get() = childConfigLazy
    val postConfig: FrontSourceExpand get() = postConfigLazy
    val putInfoConfig: FrontSourceExpand get() = putInfoConfigLazy
    // The config of the sybebex details screen (topbar and items).
    val schoolConfig: FrontSourceExpand get() = schoolConfigLazy
    // The config of a plain sybebex read, as the action sheet asks for it.
    fun getGetConfig(): FrontSourceExpand = configLazy
    val value: FrontSourceExpand get() = configLazy

    /**
     * Groups the params that address an existing sybebex by id. PostParams is kept outside it
     * and extends ConfigBase directly.
     */
    interface SybebexParams : ConfigBase

    @Parcelize
    data class GetParams(
        val sybebexId: Int,
        override val expand: FrontSourceExpand,
    ) : SybebexParams, ConfigTracked, ConfigIndexed {

        /**
         * Key derived from the id, e.g. sybebexId 42 gives "sybebex_42".
         */
        override val itemId: String
            get() = "sybebex_$sybebexId"

        /**
         * Declared in the class body, so Parcelize does not write it. It is recomputed from
         * sybebexId after unparcelling, and data-class equals and copy ignore it.
         */
        override val index: Int = sybebexId

        /**
         * Leaves expand out of the text, unlike the generated data-class toString.
         */
        override fun toString(): String =
            "SybebexRepositoryConfig.GetParam(sybebexId=$sybebexId)"
    }

    @Parcelize
    @TypeParceler<LocalDateTime, DateTimeParcelizer>()
    /**
     * The class-level TypeParceler makes Parcelize write every LocalDateTime and LocalTimeSchedule
     * property with these helpers, because neither type is Parcelable itself.
     */
    @TypeParceler<LocalTimeSchedule, DayTimeHelper>()
    data class PutInfoParams(
        val sybebexId: Int,
        val startTime: LocalDateTime,
        val endTime: LocalDateTime,
        val price: Int,
        val priceUnit: String,
        val startAddressId: Int,
        val description: String?,
        val isAppPaymentDesired: Boolean,
        val isDeclarationDesired: Boolean?,
        val childIds: List<Int>?,
        val dayTimes: List<LocalTimeSchedule>?,
        val schoolType: Int?,
        val schoolSubject: String?,
        override val expand: FrontSourceExpand,
    ) : SybebexParams {

        // Lists every field except expand. Only priceUnit is quoted, so a null description prints
        // as null.
        override fun toString(): String =
            "SybebexRepositoryConfig.PutInfoParams(sybebexId=$sybebexId, startTime=$startTime, endTime=$endTime, price=$price, priceUnit='$priceUnit', startAddressId=$startAddressId, description=$description, isAppPaymentDesired=$isAppPaymentDesired, isDeclarationDesired=$isDeclarationDesired, childIds=$childIds, dayTimes=$dayTimes, schoolType=$schoolType, schoolSubject=$schoolSubject)"
    }

    @Parcelize
    @TypeParceler<LocalDateTime, DateTimeParcelizer>()
    /**
     * Only the LocalDateTime parceler is needed here because there is no LocalTimeSchedule field. The
     * default expand reads putTimeConfigLazy at construction, which builds that config on first
     * use.
     */
    data class PutTimeParams(
        val sybebexId: Int,
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        override val expand: FrontSourceExpand = putTimeConfigLazy,
    ) : SybebexParams {

        override fun toString(): String =
            "SybebexRepositoryConfig.PutTimeParams(sybebexId=$sybebexId, startDate=$startDate, endDate=$endDate)"
    }

    /**
     * Groups the single-sybebex actions. Each one exposes sybebexId as its index.
     */
    interface ActionParams : ConfigBase

    @Parcelize
    data class ActionHideParams(
        val sybebexId: Int,
        override val expand: FrontSourceExpand = actionHideConfig,
    ) : ActionParams, ConfigIndexed {
        override val index: Int = sybebexId

        override fun toString(): String =
            "SybebexRepositoryConfig.ActionHideParams(sybebexId=$sybebexId)"
    }

    @Parcelize
    data class ActionEndParams(
        val sybebexId: Int,
        override val expand: FrontSourceExpand = actionEndConfigLazy,
    ) : ActionParams, ConfigIndexed {
        override val index: Int = sybebexId

        override fun toString(): String =
            "SybebexRepositoryConfig.ActionEndParams(sybebexId=$sybebexId)"
    }

    /**
     * Defaults to the same shared instance as ActionHideParams.
     */
    @Parcelize
    data class ActionDeclineParams(
        val sybebexId: Int,
        override val expand: FrontSourceExpand = actionHideDefaultConfig,
    ) : ActionParams, ConfigIndexed {
        override val index: Int = sybebexId

        override fun toString(): String =
            "SybebexRepositoryConfig.ActionDeclineParams(sybebexId=$sybebexId)"
    }

    /**
     * userId is private but is still a primary-constructor property. It is parcelled, takes part
     * in equals and hashCode, and appears in toString.
     */
    @Parcelize
    data class ActionArchiveParams(
        private val userId: Int,
        val sybebexId: Int,
        override val expand: FrontSourceExpand = actionArchiveConfigLazy,
    ) : ConfigIndexed, ActionParams {
        override val index: Int = sybebexId

        override fun toString(): String =
            "SybebexRepositoryConfig.ActionArchiveParams(userId=$userId, sybebexId=$sybebexId)"
    }

    @Parcelize
    @TypeParceler<LocalDateTime, DateTimeParcelizer>()
    @TypeParceler<LocalTimeSchedule, DayTimeHelper>()
    /**
     * Unlike PutInfoParams, this has no sybebexId and adds favoriteBabysitterIds. expand has
     * no default, so callers must always pass one.
     */
    data class PostParams(
        val startTime: LocalDateTime,
        val endTime: LocalDateTime,
        val price: Int,
        val priceUnit: String,
        val startAddressId: Int,
        val description: String?,
        val isAppPaymentDesired: Boolean,
        val isDeclarationDesired: Boolean?,
        val childIds: List<Int>?,
        val dayTimes: List<LocalTimeSchedule>?,
        val favoriteBabysitterIds: List<Int>?,
        val schoolType: Int?,
        val schoolSubject: String?,
        override val expand: FrontSourceExpand,
    ) : ConfigBase {

        override fun toString(): String =
            "SybebexRepositoryConfig.PostParams(startTime=$startTime, endTime=$endTime, price=$price, priceUnit='$priceUnit', startAddressId=$startAddressId, description=$description, isAppPaymentDesired=$isAppPaymentDesired, isDeclarationDesired=$isDeclarationDesired, childIds=$childIds, dayTimes=$dayTimes, favoriteBabysitterIds=$favoriteBabysitterIds, schoolType=$schoolType, schoolSubject=$schoolSubject)"
    }

}
