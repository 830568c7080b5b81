/*
 * Describes which related data to expand for a user, as a tree of optional nested expand
 * descriptors plus a relation name and an optional limit, and moves that tree across Android
 * parcels. UserExpand holds the nested expands, gathers them into the expands list, and takes its
 * name from a RelationType singleton. writeToParcel and UserExpandCreator must stay in lockstep:
 * both walk the 23 nullable expands in constructor order, each behind a presence int, then the
 * relation type, then a flagged limit. Each RelationType object carries its own CREATOR, so the
 * platform can rebuild the exact singleton from its class name, and two private Parcel extensions
 * at the end supply the presence-flag encoding.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable
import app.history.count.PropertyHistoryCountDecrement
import app.history.count.PropertyHistoryCountExpand

/**
 * A class to describe `user` expand.
 *
 * @property badgeTrust Expanded [BadgeTrustExpand] for `user`.
 * @property bankAccount Expanded [BankAccountExpand] for `user`.
 * @property charter Expanded [CharterExpand] for `user`.
 * @property communityAction Expanded [CommunityActionExpand] for `user`.
 * @property company Expanded [CompanyExpand] for `user`.
 * @property controlPanel Expanded [ControlPanelExpand] for `user`.
 * @property creditCard Expanded [CreditCardExpand] for `user`.
 * @property employee Expanded [EmployeeExpand] for `user`.
 * @property kyc Expanded [KycExpand] for `user`.
 * @property role Expanded [RoleExpand] for `user`.
 * @property subscription Expanded [SubscriptionExpand] for `user`.
 * @property children Expanded [ChildExpand] for `user`'s children.
 * @property access Expanded [AccessExpand] for `user`'s accesses.
 * @property userAffinity Expanded [AffinityUserExpand] for `user`'s affinity.
 * @property historyCount Expanded [PropertyHistoryCountExpand] for `user`'s property history's count.
 * @property addresses Expanded [AddressExpand] for `user`'s addresses.
 * @property reviews Expanded [ReviewExpand] for `user`'s reviews.
 * @property pictures Expanded [PictureExpand] for `user`'s pictures.
 * @property commonFriends Expanded [UserExpand] for `user`'s common friends.
 * @property godparents Expanded [UserExpand] for `user`'s godparents.
 * @property parentBabysittings Expanded [SybebexExpand] for `user`'s babysittings.
 * @property toRateBabysittings Expanded [SybebexExpand] for `user`'s babysittings to rate.
 * @property pelsavexRequestStatus Expanded [PropertyHistoryCountDecrement] for pelsavex request status.
 * @property nameValue The type of relation ([RelationType]).
 * @property limit Optional limit.
 */
data class UserExpand(
    val badgeTrust: BadgeTrustExpand? = null,
    val bankAccount: BankAccountExpand? = null,
    val charter: CharterExpand? = null,
    val communityAction: CommunityActionExpand? = null,
    val company: CompanyExpand? = null,
    val controlPanel: ControlPanelExpand? = null,
    val creditCard: CreditCardExpand? = null,
    val employee: EmployeeExpand? = null,
    val kyc: KycExpand? = null,
    val role: RoleExpand? = null,
    val subscription: SubscriptionExpand? = null,
    val children: ChildExpand? = null,
    val access: AccessExpand? = null,
    val userAffinity: AffinityUserExpand? = null,
    val historyCount: PropertyHistoryCountExpand? = null,
    val addresses: AddressExpand? = null,
    val reviews: ReviewExpand? = null,
    val pictures: PictureExpand? = null,
    val commonFriends: UserExpand? = null,
    val godparents: UserExpand? = null,
    val parentBabysittings: SybebexExpand? = null,
    val toRateBabysittings: SybebexExpand? = null,
    val pelsavexRequestStatus: PropertyHistoryCountDecrement? = null,
    override val nameValue: RelationType,
    override val limit: Int? = null,
) : Expand {

    // <editor-fold desc="Public properties">

    // ====================================
    // Public properties
    // ====================================

    override val name: String = nameValue.name

    /**
     * Built once at construction from the constructor values, so it holds all 23 slots in its own
     * order, which is unrelated to the parcel order. Unset expands stay as null entries rather
     * than being filtered out. commonFriends and godparents are themselves UserExpand, so the tree
     * can nest as deep as the caller builds it.
     */
    override val expands: ArrayList<Expand?> = arrayListOf(
        access,
        addresses,
        bankAccount,
        children,
        controlPanel,
        creditCard,
        commonFriends,
        reviews,
        charter,
        role,
        pictures,
        subscription,
        godparents,
        badgeTrust,
        kyc,
        parentBabysittings,
        toRateBabysittings,
        userAffinity,
        employee,
        communityAction,
        company,
        pelsavexRequestStatus,
        historyCount,
    )

    // </editor-fold>

    // <editor-fold desc="Public functions">

    // ====================================
    // Public functions
    // ====================================

    override fun describeContents() = 0

    /**
     * Writes fields by position with no names or tags, so the order here is the wire format.
     * UserExpandCreator reads the same sequence back, and adding, removing or reordering one write
     * without the matching read shifts every later value. Example: with only role and limit = 5
     * set, the parcel gets nine 0 ints, then 1 and role's own data, thirteen more 0 ints, then the
     * relation type, then 1 and 5.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) =
        dest.run {
            writeNullable(badgeTrust, flags)
            writeNullable(bankAccount, flags)
            writeNullable(charter, flags)
            writeNullable(communityAction, flags)
            writeNullable(company, flags)
            writeNullable(controlPanel, flags)
            writeNullable(creditCard, flags)
            writeNullable(employee, flags)
            writeNullable(kyc, flags)
            writeNullable(role, flags)
            writeNullable(subscription, flags)
            writeNullable(children, flags)
            writeNullable(access, flags)
            writeNullable(userAffinity, flags)
            writeNullable(historyCount, flags)
            writeNullable(addresses, flags)
            writeNullable(reviews, flags)
            writeNullable(pictures, flags)
            // Recurses into the nested UserExpand's own writeToParcel, which emits its full
            // 23-slot layout, relation type and limit inside this one.
            writeNullable(commonFriends, flags)
            writeNullable(godparents, flags)
            writeNullable(parentBabysittings, flags)
            writeNullable(toRateBabysittings, flags)
            writeNullable(pelsavexRequestStatus, flags)
            // Unlike the expands, the relation type goes through writeParcelable, which records
            // its concrete class name before its data. That lets the reader find the matching
            // object's CREATOR without knowing which RelationType subtype was written.
            writeParcelable(nameValue, flags)
            // A null limit becomes a single 0, and a set limit becomes 1 followed by the value. A
            // limit of 0 is therefore written as 1, 0 and reads back as 0 rather than null.
            limit.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it)
                    }
                }
            }
        }

    // </editor-fold>

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserExpand> = UserExpandCreator()
    }

    /**
     * [Parcelable.Creator] to generate [UserExpand] class from [Parcel].
     *
     * It rebuilds the sub-expands of [UserExpand] class from [Parcel].
     */
    class UserExpandCreator : Parcelable.Creator<UserExpand> {
        /**
         * Reads in exactly the order writeToParcel wrote and passes the values by position to the
         * constructor, so the argument order here must match both the constructor parameters and
         * the writes. Each slot names its concrete creator because writeNullable stores no type
         * information. The relation type is read with this class's class loader and forced
         * non-null, which throws if the parcel held a null there. The last argument consumes the
         * limit flag and reads the value only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel) =
            UserExpand(
                parcel.readNullable(BadgeTrustExpand.CREATOR),
                parcel.readNullable(BankAccountExpand.CREATOR),
                parcel.readNullable(CharterExpand.CREATOR),
                parcel.readNullable(CommunityActionExpand.CREATOR),
                parcel.readNullable(CompanyExpand.CREATOR),
                parcel.readNullable(ControlPanelExpand.CREATOR),
                parcel.readNullable(CreditCardExpand.CREATOR),
                parcel.readNullable(EmployeeExpand.CREATOR),
                parcel.readNullable(KycExpand.CREATOR),
                parcel.readNullable(RoleExpand.CREATOR),
                parcel.readNullable(SubscriptionExpand.CREATOR),
                parcel.readNullable(ChildExpand.CREATOR),
                parcel.readNullable(AccessExpand.CREATOR),
                parcel.readNullable(AffinityUserExpand.CREATOR),
                parcel.readNullable(PropertyHistoryCountExpand.CREATOR),
                parcel.readNullable(AddressExpand.CREATOR),
                parcel.readNullable(ReviewExpand.CREATOR),
                parcel.readNullable(PictureExpand.CREATOR),
                parcel.readNullable(UserExpand.CREATOR),
                parcel.readNullable(UserExpand.CREATOR),
                parcel.readNullable(SybebexExpand.CREATOR),
                parcel.readNullable(SybebexExpand.CREATOR),
                parcel.readNullable(PropertyHistoryCountDecrement.CREATOR),
                parcel.readParcelable<RelationType>(UserExpand::class.java.classLoader)!!,
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserExpand?>(size)
    }

    /**
     * User relation type.
     *
     * @property name name of the relation.
     */
    sealed class RelationType(
        name: String,
    ) : Expand.ExpandName(name) {
        // <editor-fold desc="Public properties">

        // ====================================
        // Public properties
        // ====================================

        /**
         * User's related circle "Parent".
         */
        data object Parent : RelationType("parent") {
            /**
             * Each object declares its own CREATOR because readParcelable resolves the creator
             * from the concrete class that writeParcelable recorded, not from RelationType. An
             * object without one cannot be unparceled.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Parent> = ParentCreator()

            class ParentCreator : Parcelable.Creator<Parent> {
                // The int read is discarded and the existing singleton is returned, so identity
                // and equality with Parent hold after a round trip. Reading the int keeps the
                // parcel position in step with writeToParcel.
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Parent }

                override fun newArray(size: Int) = arrayOfNulls<Parent?>(size)
            }

            /**
             * No file descriptors or other special objects are written, so the content flags are
             * 0.
             */
            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                // The object carries no state, so this placeholder int is its whole payload. Its
                // value is never checked on read, but without it the creator would consume the
                // next value, which is UserExpand's limit flag.
                dest.writeInt(1)
            }
        }

        /**
         * User's related circle "Babysitter".
         */
        data object Babysitter : RelationType("babysitter") {
            @JvmField
            val CREATOR: Parcelable.Creator<Babysitter> = BabysitterCreator()

            class BabysitterCreator : Parcelable.Creator<Babysitter> {
                // Same scheme as Parent: one ignored int is read and the Babysitter singleton
                // comes out.
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Babysitter }

                override fun newArray(size: Int) = arrayOfNulls<Babysitter?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's babysitters for an application.
         */
        data object BabysitterForApplication : RelationType("babysitter_for_application") {
            /**
             * When this object is a UserExpand's nameValue, UserExpand.name becomes
             * "babysitter_for_application", the string passed to ExpandName.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<BabysitterForApplication> = BabysitterForApplicationCreator()

            class BabysitterForApplicationCreator : Parcelable.Creator<BabysitterForApplication> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { BabysitterForApplication }

                override fun newArray(size: Int) = arrayOfNulls<BabysitterForApplication?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's related circle "Godparents".
         */
        data object Godparents : RelationType("godparents") {
            @JvmField
            val CREATOR: Parcelable.Creator<Godparents> = GodparentsCreator()

            class GodparentsCreator : Parcelable.Creator<Godparents> {
                // Returns the shared singleton whatever int is read, so a changed placeholder
                // value goes unnoticed while a missing one shifts every later read.
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Godparents }

                override fun newArray(size: Int) = arrayOfNulls<Godparents?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's related circle "Godchildren".
         */
        data object Godchildren : RelationType("godchildren") {
            @JvmField
            val CREATOR: Parcelable.Creator<Godchildren> = GodchildrenCreator()

            class GodchildrenCreator : Parcelable.Creator<Godchildren> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Godchildren }

                override fun newArray(size: Int) = arrayOfNulls<Godchildren?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's pending [Godparents].
         */
        data object PendingGodparents : RelationType("pending_godparents") {
            @JvmField
            val CREATOR: Parcelable.Creator<PendingGodparents> = PendingGodparentsCreator()

            class PendingGodparentsCreator : Parcelable.Creator<PendingGodparents> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { PendingGodparents }

                override fun newArray(size: Int) = arrayOfNulls<PendingGodparents?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                // Writing exactly one int per object keeps every RelationType the same size after
                // its class name, so the limit that UserExpand writes next starts at a fixed
                // offset.
                dest.writeInt(1)
            }
        }

        /**
         * User's pending [Godchildren].
         */
        data object PendingGodchildren : RelationType("pending_godchildren") {
            @JvmField
            val CREATOR: Parcelable.Creator<PendingGodchildren> = PendingGodchildrenCreator()

            class PendingGodchildrenCreator : Parcelable.Creator<PendingGodchildren> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { PendingGodchildren }

                override fun newArray(size: Int) = arrayOfNulls<PendingGodchildren?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's suggested [Godchildren].
         */
        data object SuggestedGodchildren : RelationType("suggested_godchildren") {
            @JvmField
            val CREATOR: Parcelable.Creator<SuggestedGodchildren> = SuggestedGodchildrenCreator()

            class SuggestedGodchildrenCreator : Parcelable.Creator<SuggestedGodchildren> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { SuggestedGodchildren }

                override fun newArray(size: Int) = arrayOfNulls<SuggestedGodchildren?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's friends.
         */
        data object Friends : RelationType("friends") {
            @JvmField
            val CREATOR: Parcelable.Creator<Friends> = FriendsCreator()

            class FriendsCreator : Parcelable.Creator<Friends> {
                // Resolves to Friends only because writeParcelable recorded this class name; the
                // int itself does not say which relation was written.
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Friends }

                override fun newArray(size: Int) = arrayOfNulls<Friends?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's common [Friends].
         */
        data object CommonFriends : RelationType("common_friends") {
            /**
             * The relation name "common_friends" is separate from UserExpand.commonFriends, the
             * nested expand slot, and nothing in this class ties one to the other.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<CommonFriends> = CommonFriendsCreator()

            class CommonFriendsCreator : Parcelable.Creator<CommonFriends> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { CommonFriends }

                override fun newArray(size: Int) = arrayOfNulls<CommonFriends?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's list of favorite parents.
         */
        data object FavoriteParents : RelationType("favorite_parents") {
            @JvmField
            val CREATOR: Parcelable.Creator<FavoriteParents> = FavoriteParentsCreator()

            class FavoriteParentsCreator : Parcelable.Creator<FavoriteParents> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { FavoriteParents }

                override fun newArray(size: Int) = arrayOfNulls<FavoriteParents?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's list of favorite [Babysitter].
         */
        data object FavoriteBabysitters : RelationType("favorite_babysitters") {
            @JvmField
            val CREATOR: Parcelable.Creator<FavoriteBabysitters> = FavoriteBabysittersCreator()

            class FavoriteBabysittersCreator : Parcelable.Creator<FavoriteBabysitters> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { FavoriteBabysitters }

                override fun newArray(size: Int) = arrayOfNulls<FavoriteBabysitters?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's last babysitter viewers.
         */
        data object LastBabysitterViewers : RelationType("last_babysitter_viewers") {
            @JvmField
            val CREATOR: Parcelable.Creator<LastBabysitterViewers> = LastBabysitterViewersCreator()

            class LastBabysitterViewersCreator : Parcelable.Creator<LastBabysitterViewers> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { LastBabysitterViewers }

                override fun newArray(size: Int) = arrayOfNulls<LastBabysitterViewers?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's Facebook [Friends].
         */
        data object FacebookFriends : RelationType("facebook_friends") {
            @JvmField
            val CREATOR: Parcelable.Creator<FacebookFriends> = FacebookFriendsCreator()

            class FacebookFriendsCreator : Parcelable.Creator<FacebookFriends> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { FacebookFriends }

                override fun newArray(size: Int) = arrayOfNulls<FacebookFriends?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's address book [Friends].
         */
        data object AddressBookFriends : RelationType("address_book_friends") {
            @JvmField
            val CREATOR: Parcelable.Creator<AddressBookFriends> = AddressBookFriendsCreator()

            class AddressBookFriendsCreator : Parcelable.Creator<AddressBookFriends> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { AddressBookFriends }

                override fun newArray(size: Int) = arrayOfNulls<AddressBookFriends?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * User's enterprise [Friends].
         */
        data object EnterpriseFriends : RelationType("enterprise_friends") {
            @JvmField
            val CREATOR: Parcelable.Creator<EnterpriseFriends> = EnterpriseFriendsCreator()

            class EnterpriseFriendsCreator : Parcelable.Creator<EnterpriseFriends> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { EnterpriseFriends }

                override fun newArray(size: Int) = arrayOfNulls<EnterpriseFriends?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        /**
         * Relation `user`.
         */
        data object User : RelationType("user") {
            /**
             * The name "user" flows into UserExpand.name like any other relation. A UserExpand
             * nested in commonFriends or godparents carries its own nameValue, which may be this
             * object or another.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<User> = UserCreator()

            class UserCreator : Parcelable.Creator<User> {
                override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { User }

                override fun newArray(size: Int) = arrayOfNulls<User?>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                dest.writeInt(1)
            }
        }

        // </editor-fold>
    }
}

/**
 * Writes a presence flag, then the [value] itself when it is not null.
 */
private fun Parcel.writeNullable(value: Parcelable?, flags: Int) {
    // A 0 flag alone marks absence, so a null costs one int. readNullable must see the same flag
    // to decide whether to call the creator.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // Calls writeToParcel directly instead of writeParcelable, so no class name is stored, and
        // the reader must supply the matching creator for this position.
        value.writeToParcel(this, flags)
    }
}

/**
 * Reads a presence flag, then a value from [creator] when the flag is set.
 */
private fun <T> Parcel.readNullable(creator: Parcelable.Creator<T>): T? =
    if (readInt() == 0) null else creator.createFromParcel(this)
