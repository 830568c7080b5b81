/*
 * Describes one node of a nested "expand" request and moves it between Android components as a
 * Parcelable. The node holds up to 23 optional child expands, a required NameValue key and an
 * optional limit. The children are gathered into one list, and three helpers in
 * Expand.ExpandHelper work from that list and this node: path text, containment checks and branch
 * collection. writeToParcel and CREATOR.createFromParcel use one fixed field order with a presence
 * flag before each optional value, so both must change together. Each NameValue key is a singleton
 * data object whose parcel form is one placeholder int.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import app.history.count.PropertyHistoryCountFilter
import app.history.count.PropertyHistoryCountHide
import app.history.count.PropertyHistoryCountNext
import app.history.count.PropertyHistoryCountOpen
import app.history.count.PropertyHistoryCountPrevious
import app.history.count.PropertyHistoryCountSave
import app.history.count.PropertyHistoryCountSelect
import app.history.count.PropertyHistoryCountSort

/**
 * Every child expand is optional and defaults to null, so a caller passes only the branches it
 * wants. nameValue has no default and must always be given. Because this is a data class, equals,
 * hashCode and copy use only these constructor parameters. The body properties intents and name
 * are derived from them and take no part.
 */
data class SybebexExpand(
    private val bookedApplicationIntent: ApplicationIntentExpand? = null,
    private val joinedApplicationIntent: ApplicationIntentExpand? = null,
    private val applicationIntents: ApplicationIntentExpand? = null,
    private val sybebexAction: SybebexActionExpand? = null,
    private val babysitter: UserExpand? = null,
    private val parent: UserExpand? = null,
    private val children: ChildExpand? = null,
    private val favoriteBabysitter: FavoriteBabysitterExpand? = null,
    private val sybebexAffinityForControlPanel: AffinitySybebexExpand? = null,
    private val reviews: ReviewExpand? = null,
    private val paymentIntent: PaymentIntentExpand? = null,
    private val startAddress: AddressExpand? = null,
    private val weekDays: WeekDayExpand? = null,
    private val channels: ChannelExpand? = null,
    private val lastBabysitterViewers: UserExpand? = null,
    private val isBookedInSoldeNor: PropertyHistoryCountNext? = null,
    private val isBookedInFavorite: PropertyHistoryCountHide? = null,
    private val isMeInSoldeNor: PropertyHistoryCountSelect? = null,
    private val isHistorySuccess: PropertyHistoryCountFilter? = null,
    private val isHistoryFailed: PropertyHistoryCountSort? = null,
    private val isHidden: PropertyHistoryCountPrevious? = null,
    private val nbActiveApplicationIntents: PropertyHistoryCountSave? = null,
    private val numberOfDaysToPay: PropertyHistoryCountOpen? = null,
    override val nameValue: NameValue,
    override val limit: Int? = null
): Expand {
    // Built once, when the object is created, from the constructor values. Null entries stay in
    // the list, so its size is always 23 whatever was passed. Its order is not the constructor or
    // parcel order: for example, children comes before babysitter, and isHistoryFailed comes
    // before isHistorySuccess. Code that reads entries by position must follow this order.
    private val intents = arrayListOf<Expand?>(
        bookedApplicationIntent, joinedApplicationIntent,
        applicationIntents, sybebexAction, children,
        favoriteBabysitter, sybebexAffinityForControlPanel,
        babysitter, parent, startAddress, paymentIntent,
        reviews, weekDays, channels, isHistoryFailed,
        isHistorySuccess, lastBabysitterViewers,
        isBookedInSoldeNor, isBookedInFavorite,
        isMeInSoldeNor, isHidden, nbActiveApplicationIntents,
        numberOfDaysToPay
    )

    // Copied once from nameValue.name at construction. For NameValue.Sybebex it holds the string
    // passed to ExpandName, "sybebex", not the toString result "Sybebex".
    override val name: String = nameValue.name

    // Returns the same ArrayList instance on every call, not a copy. Anything a caller adds to or
    // removes from it changes this node's list for all later reads.
    override val expands: ArrayList<Expand?>
        get() = intents

    // Not cached: each read calls Expand.ExpandHelper.toPath(this) again. Reading it repeatedly
    // repeats the full computation over the child list.
    val description: String
        get() = Expand.ExpandHelper.toPath(this)

    // Delegates entirely to Expand.ExpandHelper.containsAll, passing this node and the expand to
    // check against it.
    override fun contains(expands: Expand) =
        Expand.ExpandHelper.containsAll(this, expands)

    // Delegates to Expand.ExpandHelper.collectBranches, passing this node with the given path and
    // expand. Any paths it finds go into the caller's result list, which this method receives
    // rather than creates.
    override fun collectPaths(path: String, expand: Expand, result: ArrayList<String>) =
        Expand.ExpandHelper.collectBranches(this, path, expand, result)

    // Zero tells Android that the parcel content holds no file descriptors.
    override fun describeContents() = 0

    // Each nullable field is written as a presence flag (0 or 1) followed by its value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order here must match the argument order in createFromParcel exactly. The
        // reader has no field names, only a run of ints and nested values. With
        // bookedApplicationIntent null and joinedApplicationIntent set, the stream begins 0, 1,
        // then the joined expand's own data.
        bookedApplicationIntent?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        joinedApplicationIntent?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        applicationIntents?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        sybebexAction?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        // babysitter and parent share the type UserExpand, so swapping their order in one method
        // but not the other would still compile. Their values would then silently change places
        // after a round trip.
        babysitter?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        parent?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        children?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        favoriteBabysitter?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        sybebexAffinityForControlPanel?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        reviews?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        paymentIntent?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        startAddress?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        weekDays?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        channels?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        lastBabysitterViewers?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        // From here to numberOfDaysToPay, each PropertyHistoryCount value uses the same
        // 1-then-value or 0 pattern as the expands above.
        isBookedInSoldeNor?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        isBookedInFavorite?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        isMeInSoldeNor?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        isHistorySuccess?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        isHistoryFailed?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        isHidden?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        nbActiveApplicationIntents?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        numberOfDaysToPay?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        // writeParcelable records the concrete class before the object's own data. That lets
        // readParcelable in createFromParcel pick the matching data object's CREATOR without a
        // flag. This field is non-null, so no presence flag is written.
        dest.writeParcelable(nameValue, flags)
        // The limit is written as a flag and then the number. For limit = 20 the stream ends 1,
        // 20; for a null limit it ends with a single 0.
        limit?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
    }

    // Named CREATOR so the class exposes the static CREATOR field that Parcel looks up when
    // reading a SybebexExpand.
    companion object CREATOR : Parcelable.Creator<SybebexExpand> {
        /**
         * The arguments are positional and follow the constructor order, which is also the order
         * writeToParcel uses. A flag of exactly 0 means null, and any other int is treated as
         * present and followed by the nested value. The three ApplicationIntentExpand reads and
         * the three UserExpand reads (babysitter, parent, lastBabysitterViewers) are easy to
         * reorder by mistake.
         */
        override fun createFromParcel(parcel: Parcel) = SybebexExpand(
            if (parcel.readInt() == 0) null else ApplicationIntentExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ApplicationIntentExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ApplicationIntentExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else SybebexActionExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UserExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UserExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ChildExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else FavoriteBabysitterExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AffinitySybebexExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ReviewExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PaymentIntentExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AddressExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else WeekDayExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ChannelExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UserExpand.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PropertyHistoryCountNext.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PropertyHistoryCountHide.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PropertyHistoryCountSelect.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PropertyHistoryCountFilter.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PropertyHistoryCountSort.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PropertyHistoryCountPrevious.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PropertyHistoryCountSave.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PropertyHistoryCountOpen.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(SybebexExpand::class.java.classLoader)!!,
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        /**
         * Required by Parcelable.Creator. It returns an array of nulls of the requested size,
         * which the framework fills.
         */
        override fun newArray(size: Int): Array<SybebexExpand?> = arrayOfNulls(size)
    }

    // A closed set of keys for this expand. Each object passes an identifier string such as
    // "withdraw_applications" up to ExpandName, and overrides toString to return its Kotlin name.
    // Since every case is a data object, there is only one instance per key.
    sealed class NameValue(name: String) : Expand.ExpandName(name) {
        /**
         * The first key; the remaining objects below repeat its structure. Only the string passed
         * to ExpandName and the toString text differ between them.
         */
        data object WithdrawApplications : NameValue("withdraw_applications") {

            override fun toString(): String {
                // Returns the object name rather than the "withdraw_applications" string given to
                // the constructor. Logs built from toString therefore show a different spelling
                // from name.
                return "WithdrawApplications"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // A data object has no state to save. This single int is a placeholder so that the
                // write side and the CREATOR's read stay the same size.
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<WithdrawApplications> = object : Parcelable.Creator<WithdrawApplications> {
                override fun createFromParcel(source: Parcel): WithdrawApplications {
                    // The placeholder is read and ignored so that the parcel position moves past
                    // it. Without this read, the following limit flag would be read from the wrong
                    // place.
                    source.readInt()
                    // Returns the existing singleton, so a key read from a parcel is identical to
                    // the one that was written, and reference comparisons still hold.
                    return WithdrawApplications
                }
                override fun newArray(size: Int): Array<WithdrawApplications?> = arrayOfNulls(size)
            }
        }
        /**
         * Same single-int parcel form as WithdrawApplications. Its ExpandName string is
         * "need_to_confirm_applications".
         */
        data object NeedToConfirmApplications : NameValue("need_to_confirm_applications") {

            override fun toString(): String {
                return "NeedToConfirmApplications"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<NeedToConfirmApplications> = object : Parcelable.Creator<NeedToConfirmApplications> {
                override fun createFromParcel(source: Parcel): NeedToConfirmApplications {
                    source.readInt()
                    return NeedToConfirmApplications
                }
                override fun newArray(size: Int): Array<NeedToConfirmApplications?> = arrayOfNulls(size)
            }
        }
        /**
         * Identifier string "inactives_applications". Its toString returns
         * "InactivesApplications".
         */
        data object InactivesApplications : NameValue("inactives_applications") {

            override fun toString(): String {
                return "InactivesApplications"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<InactivesApplications> = object : Parcelable.Creator<InactivesApplications> {
                override fun createFromParcel(source: Parcel): InactivesApplications {
                    source.readInt()
                    return InactivesApplications
                }
                override fun newArray(size: Int): Array<InactivesApplications?> = arrayOfNulls(size)
            }
        }
        /**
         * Identifier string "active_applications". Its parcel form is one placeholder int, read
         * back and discarded by its CREATOR.
         */
        data object ActiveApplications : NameValue("active_applications") {

            override fun toString(): String {
                return "ActiveApplications"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<ActiveApplications> = object : Parcelable.Creator<ActiveApplications> {
                override fun createFromParcel(source: Parcel): ActiveApplications {
                    source.readInt()
                    return ActiveApplications
                }
                override fun newArray(size: Int): Array<ActiveApplications?> = arrayOfNulls(size)
            }
        }
        /**
         * The shortest key. Its identifier "sybebex" and toString "Sybebex" differ only in the
         * case of the first letter.
         */
        data object Sybebex : NameValue("sybebex") {

            override fun toString(): String {
                return "Sybebex"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<Sybebex> = object : Parcelable.Creator<Sybebex> {
                override fun createFromParcel(source: Parcel): Sybebex {
                    source.readInt()
                    return Sybebex
                }
                override fun newArray(size: Int): Array<Sybebex?> = arrayOfNulls(size)
            }
        }
        /**
         * Identifier "parent_channel_for_babysittings". Like every key here, it needs its own
         * CREATOR field, because Parcel looks the creator up on the object's class.
         */
        data object ParentChannelForBabysittings : NameValue("parent_channel_for_babysittings") {

            override fun toString(): String {
                return "ParentChannelForBabysittings"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<ParentChannelForBabysittings> = object : Parcelable.Creator<ParentChannelForBabysittings> {
                override fun createFromParcel(source: Parcel): ParentChannelForBabysittings {
                    source.readInt()
                    return ParentChannelForBabysittings
                }
                override fun newArray(size: Int): Array<ParentChannelForBabysittings?> = arrayOfNulls(size)
            }
        }
        /**
         * Identifier "parent_babysittings". Its CREATOR returns the one shared instance.
         */
        data object ParentBabysittings : NameValue("parent_babysittings") {

            override fun toString(): String {
                return "ParentBabysittings"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<ParentBabysittings> = object : Parcelable.Creator<ParentBabysittings> {
                override fun createFromParcel(source: Parcel): ParentBabysittings {
                    source.readInt()
                    return ParentBabysittings
                }
                override fun newArray(size: Int): Array<ParentBabysittings?> = arrayOfNulls(size)
            }
        }
        /**
         * Identifier "booked_bs_babysittings". Its toString keeps the capitals "BS" from the
         * object name.
         */
        data object BookedBSBabysittings : NameValue("booked_bs_babysittings") {

            override fun toString(): String {
                return "BookedBSBabysittings"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<BookedBSBabysittings> = object : Parcelable.Creator<BookedBSBabysittings> {
                override fun createFromParcel(source: Parcel): BookedBSBabysittings {
                    source.readInt()
                    return BookedBSBabysittings
                }
                override fun newArray(size: Int): Array<BookedBSBabysittings?> = arrayOfNulls(size)
            }
        }
        /**
         * Identifier "history_bs_babysittings". It writes and reads the same single placeholder
         * int as the other keys.
         */
        data object HistoryBSBabysittings : NameValue("history_bs_babysittings") {

            override fun toString(): String {
                return "HistoryBSBabysittings"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<HistoryBSBabysittings> = object : Parcelable.Creator<HistoryBSBabysittings> {
                override fun createFromParcel(source: Parcel): HistoryBSBabysittings {
                    source.readInt()
                    return HistoryBSBabysittings
                }
                override fun newArray(size: Int): Array<HistoryBSBabysittings?> = arrayOfNulls(size)
            }
        }
        /**
         * Identifier "home_pa_babysittings". Its toString returns "HomePABabysittings".
         */
        data object HomePABabysittings : NameValue("home_pa_babysittings") {

            override fun toString(): String {
                return "HomePABabysittings"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<HomePABabysittings> = object : Parcelable.Creator<HomePABabysittings> {
                override fun createFromParcel(source: Parcel): HomePABabysittings {
                    source.readInt()
                    return HomePABabysittings
                }
                override fun newArray(size: Int): Array<HomePABabysittings?> = arrayOfNulls(size)
            }
        }
        /**
         * Identifier "history_fail_pa_babysittings". Its parcel form is one int.
         */
        data object HistoryFailPABabysittings : NameValue("history_fail_pa_babysittings") {

            override fun toString(): String {
                return "HistoryFailPABabysittings"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<HistoryFailPABabysittings> = object : Parcelable.Creator<HistoryFailPABabysittings> {
                override fun createFromParcel(source: Parcel): HistoryFailPABabysittings {
                    source.readInt()
                    return HistoryFailPABabysittings
                }
                override fun newArray(size: Int): Array<HistoryFailPABabysittings?> = arrayOfNulls(size)
            }
        }
        /**
         * Identifier "history_success_pa_babysittings". Its CREATOR reads past the placeholder and
         * returns the singleton.
         */
        data object HistorySuccessPABabysittings : NameValue("history_success_pa_babysittings") {

            override fun toString(): String {
                return "HistorySuccessPABabysittings"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<HistorySuccessPABabysittings> = object : Parcelable.Creator<HistorySuccessPABabysittings> {
                override fun createFromParcel(source: Parcel): HistorySuccessPABabysittings {
                    source.readInt()
                    return HistorySuccessPABabysittings
                }
                override fun newArray(size: Int): Array<HistorySuccessPABabysittings?> = arrayOfNulls(size)
            }
        }
        data object BabysittingsToRate : NameValue("babysittings_to_rate") {

            override fun toString(): String {
                return "BabysittingsToRate"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR: Parcelable.Creator<BabysittingsToRate> = object : Parcelable.Creator<BabysittingsToRate> {
                override fun createFromParcel(source: Parcel): BabysittingsToRate {
                    source.readInt()
                    return BabysittingsToRate
                }
                override fun newArray(size: Int): Array<BabysittingsToRate?> = arrayOfNulls(size)
            }
        }
    }
}
