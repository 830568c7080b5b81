/*
 * Defines a sealed family of value types, each naming a dialog or road to open, that can be
 * written into an Android Parcel and rebuilt from it. Subtypes come in two kinds. Some have a
 * hand-written writeToParcel and a CREATOR that must read the fields back in exactly the written
 * order. Others are marked @Parcelize, and the plugin generates their parcel code from the primary
 * constructor. Stateless hand-written objects write one marker int, and their creators consume it
 * and return the same singleton; the companion's create() picks between a default action and an
 * application road, and typealiases and companion getters give some subtypes further names.
 */
package app.dialog7

import android.os.Parcel
import android.os.Parcelable
import app.account.ProfileState
import app.account.SybebexType
import app.account.needsAttention
import app.model.Application2
import app.model.Picture
import app.model.Role
import app.model.applicationId
import app.util.DateTimeParcelizer
import image.ImageUrl
import model.communitylist.CommunityListType
import kotlinx.datetime.LocalDateTime
import app.parceler.BirthdayParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import kotlinx.parcelize.parcelableCreator

sealed class DialogAction : Parcelable {

    /** An action that the screen showing it reports to analytics under its label. */
    interface Tracked {
        val label: String
    }

    /**
     * This is a plain object rather than a data object, so equals, hashCode and toString are
     * written out below. The parcel holds one marker int, and reading returns this same instance,
     * so comparing by reference still works after a round trip through a Parcel.
     */
    object ActionPhoneVerify : DialogAction() {
        @JvmField
        val CREATOR = PhoneVerifyCreator()

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // marker value, the object carries no state
        }

        override fun describeContents(): Int = 0
        /**
         * The creator holds no state, so the single instance stored in CREATOR serves every read
         * and every array allocation.
         */
        class PhoneVerifyCreator : Parcelable.Creator<ActionPhoneVerify> {
            override fun createFromParcel(source: Parcel): ActionPhoneVerify {
                source.readInt() // consume the marker value
                return ActionPhoneVerify
            }

            override fun newArray(size: Int): Array<ActionPhoneVerify?> = arrayOfNulls(size)
        }

        /**
         * Any ActionPhoneVerify counts as equal, not only this reference. Paired with the fixed
         * constant returned by hashCode, this keeps equal values hashing alike, as hashed
         * collections require.
         */
        override fun equals(arg: Any?): Boolean {
            if (this === arg) return true
            if (arg !is ActionPhoneVerify) return false
            return true
        }

        override fun hashCode(): Int {
            return 1467520227
        }

        override fun toString(): String = "ActionPhoneVerify"
    }

    /**
     * Uses the same marker-int layout and the same hand-written equals, hashCode and toString as
     * ActionPhoneVerify. The two objects differ only in their type and in the fixed hash and name
     * they report.
     */
    object ApplicationNeedToConfirmPADialog : DialogAction() {
        @JvmField
        val CREATOR = ApplicationNeedToConfirmPADialogCreator()

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // marker value, the object carries no state
        }

        override fun describeContents(): Int = 0
        class ApplicationNeedToConfirmPADialogCreator : Parcelable.Creator<ApplicationNeedToConfirmPADialog> {
            override fun createFromParcel(source: Parcel): ApplicationNeedToConfirmPADialog {
                source.readInt() // consume the marker value
                return ApplicationNeedToConfirmPADialog
            }

            override fun newArray(size: Int): Array<ApplicationNeedToConfirmPADialog?> = arrayOfNulls(size)
        }

        override fun equals(arg: Any?): Boolean {
            if (this === arg) return true
            if (arg !is ApplicationNeedToConfirmPADialog) return false
            return true
        }

        override fun hashCode(): Int {
            return 815162438
        }

        override fun toString(): String = "ApplicationNeedToConfirmPADialog"
    }

    /**
     * The layout is applicationId followed by firstName, and the creator reads them back in that
     * order. firstName is non-null, so the read asserts with !!, which throws if a null string
     * sits at that position in the parcel.
     */
    data class ApplicationAcceptPADialog(val applicationId: Int, val firstName: String) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = ApplicationAcceptPADialogCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(applicationId)
            dest.writeString(firstName)
        }

        override fun describeContents(): Int = 0
        class ApplicationAcceptPADialogCreator : Parcelable.Creator<ApplicationAcceptPADialog> {
            override fun createFromParcel(source: Parcel): ApplicationAcceptPADialog =
                    ApplicationAcceptPADialog(source.readInt(), source.readString()!!)

            override fun newArray(size: Int): Array<ApplicationAcceptPADialog?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same int-then-string layout as ApplicationAcceptPADialog. A receiver tells
     * acceptance from decline by type alone, because the field values in the parcel have the same
     * shape.
     */
    data class ApplicationDeclinePADialog(val applicationId: Int, val firstName: String) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = ApplicationDeclinePADialogCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(applicationId)
            dest.writeString(firstName)
        }

        override fun describeContents(): Int = 0
        class ApplicationDeclinePADialogCreator : Parcelable.Creator<ApplicationDeclinePADialog> {
            override fun createFromParcel(source: Parcel): ApplicationDeclinePADialog =
                    ApplicationDeclinePADialog(source.readInt(), source.readString()!!)

            override fun newArray(size: Int): Array<ApplicationDeclinePADialog?> = arrayOfNulls(size)
        }
    }

    /**
     * The Boolean travels as an int, 1 for true and 0 for false. Reading treats any non-zero int
     * as true, then reads startAddressId as the second int.
     */
    data class AddressList(val isDefaultMode: Boolean, val startAddressId: Int) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = AddressListCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isDefaultMode) 1 else 0)
            dest.writeInt(startAddressId)
        }

        override fun describeContents(): Int = 0
        class AddressListCreator : Parcelable.Creator<AddressList> {
            override fun createFromParcel(source: Parcel): AddressList =
                    AddressList(source.readInt() != 0, source.readInt())

            override fun newArray(size: Int): Array<AddressList?> = arrayOfNulls(size)
        }
    }

    /**
     * Has a single-int layout, which SybebexActionEndDialog shares. RoadDeleteDialog and
     * SybebexActionDeleteDialog2 below are other names for this same type, so code written against
     * any of the three builds and matches this one class.
     */
    data class SybebexActionDeleteDialog(val sybebexId: Int) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = SybebexActionDeleteDialogCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sybebexId)
        }

        override fun describeContents(): Int = 0
        class SybebexActionDeleteDialogCreator : Parcelable.Creator<SybebexActionDeleteDialog> {
            override fun createFromParcel(source: Parcel): SybebexActionDeleteDialog =
                    SybebexActionDeleteDialog(source.readInt())

            override fun newArray(size: Int): Array<SybebexActionDeleteDialog?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same one-int layout as the delete action. SybebexActionEndDialog2 below is another
     * name for this type, not a separate class.
     */
    data class SybebexActionEndDialog(val sybebexId: Int) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = SybebexActionEndDialogCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sybebexId)
        }

        override fun describeContents(): Int = 0
        class SybebexActionEndDialogCreator : Parcelable.Creator<SybebexActionEndDialog> {
            override fun createFromParcel(source: Parcel): SybebexActionEndDialog =
                    SybebexActionEndDialog(source.readInt())

            override fun newArray(size: Int): Array<SybebexActionEndDialog?> = arrayOfNulls(size)
        }
    }

    /**
     * Writes three ints in constructor order: sybebexId, applicationId, userId. All three are
     * plain ints, so if only one side were reordered the read would still succeed but would
     * silently swap the ids; the writer and the creator must change together.
     */
    data class SybebexActionUnbookDialog(val sybebexId: Int, val applicationId: Int, val userId: Int) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = SybebexActionUnbookDialogCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sybebexId)
            dest.writeInt(applicationId)
            dest.writeInt(userId)
        }

        override fun describeContents(): Int = 0
        class SybebexActionUnbookDialogCreator : Parcelable.Creator<SybebexActionUnbookDialog> {
            override fun createFromParcel(source: Parcel): SybebexActionUnbookDialog =
                    SybebexActionUnbookDialog(source.readInt(), source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<SybebexActionUnbookDialog?> = arrayOfNulls(size)
        }
    }

    // The names the sybebex action and chat contact dialogs, and their routers, read these
    // actions by.
    typealias SybebexActionUnbookDialog2 = SybebexActionUnbookDialog
    typealias SybebexActionEndDialog2 = SybebexActionEndDialog
    typealias SybebexActionDeleteDialog2 = SybebexActionDeleteDialog
    /**
     * RoadDeleteDialog is one more alias of SybebexActionDeleteDialog, not a separate type. A when
     * cannot give it a branch of its own apart from the delete action, and an instance matches a
     * check against either name.
     */
    typealias RoadDeleteDialog = SybebexActionDeleteDialog
    typealias ChatContactBlockedDialog2 = ChatContactBlockedDialog
    typealias ChatContactOptionDialog2 = ChatContactOptionDialog
    // The names ActionDispatcher reads the pay road and the calendar event by.
    typealias PaymentStart = Payment
    typealias CalendarEvent = CalendarRoad

    /**
     * Holds only sybebexId, written and read back as a single int.
     */
    data class ApplicationIntentList(val sybebexId: Int) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = ApplicationIntentListCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sybebexId)
        }

        override fun describeContents(): Int = 0
        class ApplicationIntentListCreator : Parcelable.Creator<ApplicationIntentList> {
            override fun createFromParcel(source: Parcel): ApplicationIntentList =
                    ApplicationIntentList(source.readInt())

            override fun newArray(size: Int): Array<ApplicationIntentList?> = arrayOfNulls(size)
        }
    }

    data class Apply(
            val sybebexId: Int,
            val applicationId: Int?,
            val weekDays: List<Int>?,
            val hasDeclarationDesired: Boolean,
            val hasChildren: Boolean,
            val hasDescription: Boolean) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = ApplyCreator()
        }

        /**
         * Layout: sybebexId, then each nullable field as a presence flag (0 or 1) followed by
         * its value only when the flag is 1, then the three booleans as 1/0. For example,
         * applicationId 5 and weekDays [1, 3] give sybebexId, 1, 5, 1, 2, 1, 3, then the three
         * flags. createFromParcel reads in exactly this order, so any change here must be mirrored
         * there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sybebexId)
            // A null applicationId is written as a 0 flag with no value after it. The reader must
            // therefore look at the flag before deciding whether an id follows.
            if (applicationId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(applicationId)
            }
            // A null list and an empty list differ in the parcel. Null gives a single 0 flag,
            // while an empty list gives the flag 1 followed by a size of 0; both survive the round
            // trip as written.
            if (weekDays == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(weekDays.size)
                // After the size come the elements, one int each, in list order. The reader
                // restores them with repeat(size).
                weekDays.forEach {
                    dest.writeInt(it)
                }
            }
            dest.writeInt(if (hasDeclarationDesired) 1 else 0)
            dest.writeInt(if (hasChildren) 1 else 0)
            dest.writeInt(if (hasDescription) 1 else 0)
        }

        override fun describeContents(): Int = 0
        class ApplyCreator : Parcelable.Creator<Apply> {
            override fun createFromParcel(source: Parcel): Apply {
                val sybebexId = source.readInt()
                // The flag is compared only with 0, so any non-zero value counts as present and
                // leads to one more int being read as the id.
                val hasApplicationId = source.readInt()
                val applicationId = if (hasApplicationId == 0) {
                    null
                } else {
                    source.readInt()
                }
                val hasWeekDays = source.readInt()
                val weekDays:ArrayList<Int>?
                if (hasWeekDays == 0) {
                    weekDays = null
                } else {
                    // ArrayList(size) only reserves capacity; the list starts empty and the loop
                    // fills it. A size of 0 therefore yields an empty, non-null list, keeping it
                    // distinct from the null case above.
                    val size = source.readInt()
                    weekDays = ArrayList(size)
                    repeat(size) {
                        weekDays.add(source.readInt())
                    }
                }
                // Kotlin evaluates these arguments left to right, so the three readInt calls take
                // hasDeclarationDesired, hasChildren and hasDescription in the order they were
                // written. Reordering the constructor parameters without also reordering the
                // writes would swap the flags.
                return Apply(sybebexId, applicationId, weekDays,
                        source.readInt() != 0, source.readInt() != 0, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Apply?> = arrayOfNulls(size)
        }
    }

    /**
     * Two roads to the same application, told apart only by their type. create() picks
     * ApplicationFromHome or ApplicationFromApplicationList from its isHome flag, and the parcel
     * of either holds just the applicationId as one int.
     */
    sealed class ApplicationFrom(private val applicationId: Int) : DialogAction() {
        abstract val sybebexType: Int

        data class ApplicationFromApplicationList(private val applicationId: Int) : ApplicationFrom(applicationId) {
            companion object {
                @JvmField
                val CREATOR = ApplicationFromApplicationListCreator()
            }

            override val sybebexType: Int
                get() = applicationId

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(applicationId)
            }

            override fun describeContents(): Int = 0
            class ApplicationFromApplicationListCreator : Parcelable.Creator<ApplicationFromApplicationList> {
                override fun createFromParcel(source: Parcel): ApplicationFromApplicationList =
                        ApplicationFromApplicationList(source.readInt())

                override fun newArray(size: Int): Array<ApplicationFromApplicationList?> = arrayOfNulls(size)
            }
        }

        data class ApplicationFromHome(private val applicationId: Int) : ApplicationFrom(applicationId) {
            companion object {
                @JvmField
                val CREATOR = ApplicationFromHomeCreator()
            }

            override val sybebexType: Int
                get() = applicationId

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(applicationId)
            }

            override fun describeContents(): Int = 0
            class ApplicationFromHomeCreator : Parcelable.Creator<ApplicationFromHome> {
                override fun createFromParcel(source: Parcel): ApplicationFromHome =
                        ApplicationFromHome(source.readInt())

                override fun newArray(size: Int): Array<ApplicationFromHome?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Besides create(), the companion exposes existing singleton actions under further names. Each
     * getter returns the same object on every access, so a value obtained under one of these names
     * is equal to, and identical with, the object it points to.
     */
    companion object Companion {
        // The category tag dialogs under the names the cover formatter and the dispatcher use.
        val PunctualPaDialogTag: DialogAction get() = TagPunctualPADialog
        val RecurrentPaDialogTag: DialogAction get() = TagRecurrentPADialog
        val TutoringPaDialogTag: DialogAction get() = TagTutoringPaDialog
        val RecurrentBsDialogTag: DialogAction get() = TagRecurrentBSDialog
        val TutoringBsDialogTag: DialogAction get() = TagTutoringBsDialog
        val PunctualPumpkinPaDialogTag: DialogAction get() = TagPunctualPumpkinPADialog
        val KycForceDialog2: DialogAction get() = KycForceDialog

        // Opens the application screen when the application needs attention, the default action otherwise.
        fun create(isDefault: Boolean, isHome: Boolean, application: Application2?, defaultId: Int): DialogAction {
            // If isDefault is true the result is ActionDefault(defaultId), whatever the
            // application is. Otherwise a non-null application whose needsAttention() is true
            // gives the ApplicationFrom subtype chosen by isHome, and anything else also falls
            // back to ActionDefault. For example, create(false, true, app, 7), where app needs
            // attention and has id 42, gives ApplicationFromHome(42); the same call with isDefault
            // true gives ActionDefault(7). The 0 fallback for the id arises only when application
            // is null, and that case always ends in ActionDefault, so 0 never reaches an
            // ApplicationFrom.
            val applicationId = application?.applicationId ?: 0
            return if (isDefault) {
                ActionDefault(defaultId)
            } else {
                // needsAttention is called only after the null check has passed, so the smart cast
                // makes it a call on a non-null Application2.
                if (application != null && application.needsAttention()) {
                    when (isHome) {
                        true -> {
                            ApplicationFrom.ApplicationFromHome(applicationId);
                        }
                        false -> {
                            ApplicationFrom.ApplicationFromApplicationList(applicationId)
                        }
                    }
                } else {
                    ActionDefault(defaultId)
                }
            }
        }
    }

    /**
     * imageUrl is written through its own writeToParcel, without the class name that
     * writeParcelable would add. The reader must therefore know the exact type, and it gets
     * ImageUrl's creator through parcelableCreator.
     */
    data class ChatContactBlockedDialog(val imageUrl: ImageUrl) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            imageUrl.writeToParcel(out, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ChatContactBlockedDialog> {
            override fun createFromParcel(parcel: Parcel): ChatContactBlockedDialog {
                return ChatContactBlockedDialog(imageUrl = parcelableCreator<ImageUrl>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ChatContactBlockedDialog?> = arrayOfNulls(size)
        }
    }

    /**
     * The layout is imageUrl's own fields, then userTelephone, then userFullName. Either string
     * may be null: writeString records the null, and readString returns it as null.
     */
    data class ChatContactOptionDialog(
        val imageUrl: ImageUrl,
        val userTelephone: String?,
        val userFullName: String?
    ) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            imageUrl.writeToParcel(out, flags)
            out.writeString(userTelephone)
            out.writeString(userFullName)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ChatContactOptionDialog> {
            override fun createFromParcel(parcel: Parcel): ChatContactOptionDialog {
                return ChatContactOptionDialog(
                    imageUrl = parcelableCreator<ImageUrl>().createFromParcel(parcel),
                    userTelephone = parcel.readString(),
                    userFullName = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChatContactOptionDialog?> = arrayOfNulls(size)
        }
    }

    /**
     * The layout is a presence flag and childId, then firstName, then birthday through
     * DateTimeParcelizer, then a presence flag and pictureId, then defaultPictureUrl. For example,
     * childId 3 with pictureId null writes 1, 3, the name, the date, 0 and then the URL.
     */
    data class ChildActionsDialog(
        val childId: Int?,
        val firstName: String?,
        val birthday: LocalDateTime?,
        val pictureId: Int?,
        val defaultPictureUrl: String?
    ) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (childId == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(childId)
            }
            out.writeString(firstName)
            // The date is handed to DateTimeParcelizer here and read back with
            // DateTimeParcelizer.create at the same position. The two calls must agree on how a
            // null birthday is encoded, or every field after it is misread.
            with(DateTimeParcelizer) { birthday.write(out, flags) }
            if (pictureId == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(pictureId)
            }
            out.writeString(defaultPictureUrl)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ChildActionsDialog> {
            override fun createFromParcel(parcel: Parcel): ChildActionsDialog {
                // In each nullable-int argument the first readInt is the presence flag, and the
                // second runs only when the flag is non-zero. A null childId or pictureId
                // therefore consumes one int, and a present one consumes two.
                return ChildActionsDialog(
                    childId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    firstName = parcel.readString(),
                    birthday = DateTimeParcelizer.create(parcel),
                    pictureId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    defaultPictureUrl = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChildActionsDialog?> = arrayOfNulls(size)
        }
    }

    /**
     * userId is written first, then the three action strings in declared order. Each string may be
     * null and reads back as null.
     */
    data class CommunityActionsDialog(
        val userId: Int,
        val favoriteCommunityAction: String?,
        val pelsavexCommunityAction: String?,
        val elderelCommunityAction: String?,
    ) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userId)
            out.writeString(favoriteCommunityAction)
            out.writeString(pelsavexCommunityAction)
            out.writeString(elderelCommunityAction)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CommunityActionsDialog> {
            override fun createFromParcel(parcel: Parcel): CommunityActionsDialog {
                return CommunityActionsDialog(
                    userId = parcel.readInt(),
                    favoriteCommunityAction = parcel.readString(),
                    pelsavexCommunityAction = parcel.readString(),
                    elderelCommunityAction = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CommunityActionsDialog?> = arrayOfNulls(size)
        }
    }

    /**
     * writeParcelable records the class name before the value, so reading needs a class loader
     * that can load that class; the loader of CommunityList is passed. The property is non-null,
     * so a null is never written here, which matches the !! on the read.
     */
    data class CommunityList(val communityListType: CommunityListType) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(communityListType, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<CommunityList> {
            override fun createFromParcel(parcel: Parcel): CommunityList {
                return CommunityList(communityListType = parcel.readParcelable(CommunityList::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<CommunityList?> = arrayOfNulls(size)
        }
    }

    /**
     * A data object, so equals, hashCode and toString come from the language. Only the marker int
     * is hand-written, and the creator reads it into an unused local so that the parcel position
     * stays in step with the write.
     */
    data object CommunityScan : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<CommunityScan> = object : Parcelable.Creator<CommunityScan> {
            override fun createFromParcel(parcel: Parcel): CommunityScan {
                @Suppress("UNUSED_VARIABLE")
                val no_data_in_parcel = parcel.readInt()

                return CommunityScan
            }

            override fun newArray(size: Int): Array<CommunityScan?> = arrayOfNulls(size)
        }
    }

    /**
     * without may be null. writeStringList writes a length of -1 for null, and
     * createStringArrayList turns that back into null, so a null list and an empty list stay
     * distinct. query must be non-null, which is why its read carries !!.
     */
    data class CommunitySearch(val query: String, val without: List<String>?, val role: String?) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(query)
            out.writeStringList(without)
            out.writeString(role)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<CommunitySearch> {
            override fun createFromParcel(parcel: Parcel): CommunitySearch {
                return CommunitySearch(
                    query = parcel.readString()!!,
                    without = parcel.createStringArrayList(),
                    role = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CommunitySearch?> = arrayOfNulls(size)
        }
    }

    /**
     * currency and iban are required and read with !!, while accountNumber may be null. The three
     * strings keep constructor order on both sides.
     */
    data class ConfirmBankAccountDialog(
        val currency: String,
        val iban: String,
        val accountNumber: String?
    ) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(currency)
            out.writeString(iban)
            out.writeString(accountNumber)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ConfirmBankAccountDialog> {
            override fun createFromParcel(parcel: Parcel): ConfirmBankAccountDialog {
                return ConfirmBankAccountDialog(
                    currency = parcel.readString()!!,
                    iban = parcel.readString()!!,
                    accountNumber = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ConfirmBankAccountDialog?> = arrayOfNulls(size)
        }
    }

    /**
     * A marker-int data object like CommunityScan: one int out, one int consumed, and the
     * singleton returned.
     */
    data object CreditCardDeleteDialog : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardDeleteDialog> = object : Parcelable.Creator<CreditCardDeleteDialog> {
            override fun createFromParcel(parcel: Parcel): CreditCardDeleteDialog {
                @Suppress("UNUSED_VARIABLE")
                val no_data_in_parcel = parcel.readInt()
                return CreditCardDeleteDialog
            }

            override fun newArray(size: Int): Array<CreditCardDeleteDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The default of false applies only when the action is built in code. The parcel always
     * carries the flag, and any non-zero int reads back as true.
     */
    data class CreditCardGeneration(val showCreditCardDialog: Boolean = false) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (showCreditCardDialog) 1 else 0)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<CreditCardGeneration> {
            override fun createFromParcel(parcel: Parcel): CreditCardGeneration {
                return CreditCardGeneration(showCreditCardDialog = parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CreditCardGeneration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Another marker-int data object; the value read back is ignored and only the shared instance
     * is returned.
     */
    data object CreditCardHomeDialog : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardHomeDialog> = object : Parcelable.Creator<CreditCardHomeDialog> {
            override fun createFromParcel(parcel: Parcel): CreditCardHomeDialog {
                @Suppress("UNUSED_VARIABLE")
                val no_data_in_parcel = parcel.readInt()
                return CreditCardHomeDialog
            }

            override fun newArray(size: Int): Array<CreditCardHomeDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    data class ProfileSettingsActionsDialog(
        val profile: Profile,
        val childToRemove: GetChildInfo?,
    ) : DialogAction()



    @Parcelize
    data object QuickReplyDialog : DialogAction()


    /**
     * Parcelize derives the layout from the constructor, so changing the parameter list changes
     * what is written and read. The generated writer and creator always change together;
     * chatCardType may be null.
     */
    @Parcelize
    data class ProjectCommentUserDialog(
        val otherUserChatTube: ChatTube,
        val chatCardType: ChatCardType?,
    ) : DialogAction()


    /**
     * containerId and hasBeenReviewed are required, while linkedSybebexId and conversationId may
     * be null. The generated code records which of the nullable values are present.
     */
    @Parcelize
    data class ContainerActionsDialog(
        val containerId: String,
        val linkedSybebexId: Int?,
        val conversationId: String?,
        val hasBeenReviewed: Boolean,
    ) : DialogAction()


    /**
     * Carries only the id of the current main child picture, which may be null when none is set.
     */
    @Parcelize
    data class BookChildAvatarActionsDialog(
        val currentMainChildPictureId: Int?,
    ) : DialogAction()

















    /**
     * Carries one required categoryId, written by the generated parcel code.
     */
    @Parcelize
    data class AnswersRoute(
        val categoryId: Int,
    ) : DialogAction()


    /**
     * page is required; keyword, origin and discountId may each be null independently.
     */
    @Parcelize
    data class RateDisplayRoute(
        val page: Int,
        val keyword: String?,
        val origin: String?,
        val discountId: String?,
    ) : DialogAction()


    /**
     * Carries the same two fields as DuplicateRoute below but is a separate type with generated
     * parcel code. Each parcel is rebuilt only by its own type's creator.
     */
    @Parcelize
    data class DuplicateSybebex(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    /**
     * All three card fields are nullable, so a modify dialog can be built with any of them
     * unknown.
     */
    @Parcelize
    data class CreditCardModifyDialog(
        val creditCardBrand: String?,
        val creditCardId: Int?,
        val creditCardLastFourDigits: String?,
    ) : DialogAction()


    /**
     * Has the same shape as DuplicateSybebex, with sybebexId required and categoryId optional, but
     * is a separate type.
     */
    @Parcelize
    data class EditSybebex(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()

    // The duplicate and edit roads of the sybebex action sheet and the history list. The second
    // value is written as a presence int and the value, so CREATOR must read it in that order.
    data class DuplicateRoute(val sybebexId: Int, val categoryId: Int?) : DialogAction() {
        override fun describeContents(): Int = 0

        // The layout is sybebexId, then categoryId as a presence flag followed by the value only
        // when it is present.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
            // For example, sybebexId 12 with categoryId 4 writes 12, 1, 4, while categoryId null
            // writes 12, 0 and nothing more.
            if (categoryId == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(categoryId) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DuplicateRoute> = object : Parcelable.Creator<DuplicateRoute> {
                // The flag read and the conditional value read sit in the second argument, so they
                // run after sybebexId has been read, matching the write order.
                override fun createFromParcel(parcel: Parcel) =
                    DuplicateRoute(parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt())

                override fun newArray(size: Int): Array<DuplicateRoute?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same layout as DuplicateRoute, but the first int is a bookingId rather than a
     * sybebexId. The two types are not interchangeable, since each parcel is read by its own
     * CREATOR.
     */
    data class EditRoute(val bookingId: Int, val categoryId: Int?) : DialogAction() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(bookingId)
            if (categoryId == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(categoryId) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditRoute> = object : Parcelable.Creator<EditRoute> {
                override fun createFromParcel(parcel: Parcel) =
                    EditRoute(parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt())

                override fun newArray(size: Int): Array<EditRoute?> = arrayOfNulls(size)
            }
        }
    }


    /**
     * Carries only the sybebexId the reply refers to.
     */
    @Parcelize
    data class ReplyRoute(
        val sybebexId: Int,
    ) : DialogAction()


    /**
     * Both strings are required, so neither may be null when the action is built.
     */
    @Parcelize
    data class ListingElement(
        val id: String,
        val invitations: String,
    ) : DialogAction()


    /**
     * alertReminderOption comes first in the generated layout and must be a type the plugin can
     * write; categoryId alone may be null.
     */
    @Parcelize
    data class SybebexRoute(
        val alertReminderOption: NotificationReminderOption,
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    /**
     * Carries a required sybebexId and an optional categoryId, written by the generated code.
     */
    @Parcelize
    data class MatchRoute(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    /**
     * Like SybebexRoute, with an invitationId added. Here too only categoryId is nullable.
     */
    @Parcelize
    data class ConversationRoute(
        val alertReminderOption: NotificationReminderOption,
        val sybebexId: Int,
        val invitationId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    /**
     * categoryId is required here, unlike the nullable categoryId of the roads above.
     */
    @Parcelize
    data class BookingRoad(
        val categoryId: Int,
    ) : DialogAction()


    /**
     * Both the chat tube id and the category are required.
     */
    @Parcelize
    data class BookingRoadUpdate(
        val chatTubeId: String,
        val categoryId: Int,
    ) : DialogAction()



    /**
     * Groups the renew and the modify-and-renew roads, which share the same three fields. A when
     * on Route needs only these two branches.
     */
    sealed class Route : DialogAction() {
        /**
         * prefillSybebexRequest is a plain Boolean carried with the ids; the generated code writes
         * it after categoryId.
         */
        @Parcelize
        data class RenewRoute(
            val sybebexId: Int,
            val categoryId: Int?,
            val prefillSybebexRequest: Boolean,
        ) : Route()

        /**
         * Has the same fields as RenewRoute, but is a distinct type, so a when can route the two
         * apart.
         */
        @Parcelize
        data class ModifyAndRenewRoute(
            val sybebexId: Int,
            val categoryId: Int?,
            val prefillSybebexRequest: Boolean,
        ) : Route()
    }

    /**
     * Has the same fields as MatchRoute, kept as a separate type with its own generated creator.
     */
    @Parcelize
    data class MatchListRoute(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()

    /**
     * Three answers to one choice: MyKidSet and DontKnow carry the category they answer for, while
     * Nevermind carries nothing.
     */
    sealed class SelectTutoringForCategoryOption : DialogAction() {
        @Parcelize
        data class MyKidSet(val categoryId: Int) : SelectTutoringForCategoryOption()

        @Parcelize
        data class DontKnow(val categoryId: Int) : SelectTutoringForCategoryOption()

        @Parcelize
        data object Nevermind : SelectTutoringForCategoryOption()
    }


    /**
     * A field-less data object under Parcelize, so its parcel carries no payload.
     */
    @Parcelize
    data object CreditCardObsoleteDialog : DialogAction()


    /**
     * Another field-less data object; reading returns the single instance.
     */
    @Parcelize
    data object EditPayDaysDialog : DialogAction()


    /**
     * Five field-less clauses; as data objects under Parcelize, each parcel carries no payload and
     * reads back as the same instance.
     */
    sealed class AgreementClause : DialogAction() {
        @Parcelize data object PaidVacationExclusion : AgreementClause()
        @Parcelize data object BabysitterCancelFee : AgreementClause()
        @Parcelize data object ParentCancelFee : AgreementClause()
        @Parcelize data object HandlingCharge : AgreementClause()
        @Parcelize data object MinimumHours : AgreementClause()
    }

    // Where an abuse report was started from; its ids go into the report request.
    sealed class AbuseAction : DialogAction() {
        /**
         * Every abuse road exposes these three ids. Each subclass fills them from its own fields
         * and returns null where it has no such id; only userId is always present.
         */
        abstract val sybebexId: Int?
        abstract val applicationId: Int?
        abstract val userId: Int

        /**
         * A report against a user alone, for which sybebexId and applicationId are always null.
         */
        @Parcelize
        data class AbuseFromUser(override val userId: Int) : AbuseAction() {
            override val sybebexId: Int? get() = null
            override val applicationId: Int? get() = null
        }

        /**
         * The three abstract ids are filled from the constructor fields: babysitter gives
         * applicationId, sybebex gives sybebexId and babysitterId gives userId. Parcelize writes
         * only those constructor fields, and the getters are recomputed from them after reading.
         */
        @Parcelize
        data class AbuseFromApplication(val babysitter: Int, val sybebex: Int?, val babysitterId: Int) : AbuseAction() {
            override val sybebexId: Int? get() = sybebex
            override val applicationId: Int? get() = babysitter
            override val userId: Int get() = babysitterId
        }

        /**
         * A report started from a sybebex, which always has a user and a sybebexId; applicationId
         * is always null.
         */
        @Parcelize
        data class AbuseFromSybebex(override val sybebexId: Int, override val userId: Int) : AbuseAction() {
            override val applicationId: Int? get() = null
        }
    }

    // Where the bank account form was opened from.
    sealed class BankAccountFromDialog : DialogAction() {
        /**
         * Three field-less origins of the bank account form, each its own singleton under
         * Parcelize.
         */
        @Parcelize data object BankAccountFromHomeCard : BankAccountFromDialog()
        @Parcelize data object BankAccountFromOther : BankAccountFromDialog()
        @Parcelize data object BankAccountFromTrustFill : BankAccountFromDialog()
    }

    // Apply gates without a bank account: blocking when app payment is wanted, persuading otherwise.
    @Parcelize data object BankAccountForceDialog2 : DialogAction()
    /**
     * Has no fields; as a data object it reads back as the same instance.
     */
    @Parcelize data object BankAccountPersuadeDialog2 : DialogAction()

    // The status tag dialogs of a parent's sybebex cover.
    @Parcelize data object TagHolidayPADialog : DialogAction()
    /**
     * Like the other status tags here, a field-less Parcelize object compared by type alone.
     */
    @Parcelize data object TagFullPADialog : DialogAction()
    @Parcelize data object TagArchivedPADialog : DialogAction()
    @Parcelize data object TagPastDuePADialog : DialogAction()
    @Parcelize data object TagFavoritePADialog : DialogAction()

    // The parent's pay roads of a sybebex (SybebexPayPaMapper): not started yet with or without
    // children, and the charge wait notice.
    @Parcelize data object CantPayNotStartedDialog2 : DialogAction()
    @Parcelize data object CantPayAddCreditCardDialog2 : DialogAction()
    @Parcelize data object ChargeWaitPADialog2 : DialogAction()

    // The payout notice of a babysitter's paid sybebex, with the expected payout date.
    @Parcelize
    data class ChargeWaitBSDialog2(val payoutEtaAt: @WriteWith<BirthdayParceler> LocalDateTime?) : DialogAction()

    /**
     * conversationId is required, while chatType may be null when no inbox tab applies.
     */
    @Parcelize
    data class CreateGroupChannelUserSelectDialog(
        val conversationId: String,
        val chatType: InboxTabName?,
    ) : DialogAction()


    /**
     * A field-less Parcelize object with no payload to write.
     */
    @Parcelize
    data object AnswersActionsDialog : DialogAction()



    /**
     * Another field-less Parcelize object; all instances compare equal through the data object's
     * generated equals.
     */
    @Parcelize
    data object CurrencyDialog : DialogAction()


    /**
     * Three roads that share a nullable discountId, declared abstract here so that callers can
     * read it without knowing which road they hold.
     */
    sealed class DiscountRoad : DialogAction() {
        abstract val discountId: String?
        @Parcelize data class DiscountStoreRoad(override val discountId: String?) : DiscountRoad()
        @Parcelize data class DiscountOfferRoad(override val discountId: String?) : DiscountRoad()
        @Parcelize data class DiscountCategoryRoad(override val discountId: String?) : DiscountRoad()
    }


    /**
     * Has the same fields as ChildActionsDialog, but under Parcelize. Here the birthday goes
     * through BirthdayParceler rather than the hand-written DateTimeParcelizer calls, so the two
     * layouts differ.
     */
    @Parcelize
    data class EditChild(
        val childId: Int?,
        val firstName: String?,
        val birthday: @WriteWith<BirthdayParceler> LocalDateTime?,
        val pictureId: Int?,
        val defaultPictureUrl: String?,
    ) : DialogAction()


    /**
     * Has no fields; unlike EditChild it carries no child data.
     */
    @Parcelize
    data object AddChild : DialogAction()


    /**
     * redirectRoute must be a type the plugin can write, since it is the only field and the
     * generated code writes it whole.
     */
    @Parcelize
    data class OldPasswordRequired(
        val redirectRoute: Screen,
    ) : DialogAction()

    @Parcelize
    sealed class DuplicateFromRoad : DialogAction() {
        /**
         * The three duplicate-from sources carry no fields and are told apart only by type.
         */
        @Parcelize data object DuplicateFromSMS : DuplicateFromRoad()
        @Parcelize data object DuplicateFromApple : DuplicateFromRoad()
        @Parcelize data object DuplicateFromFacebook : DuplicateFromRoad()
     }




    /**
     * A field-less Parcelize object.
     */
    @Parcelize
    data object HappyWithChatTube : DialogAction()

    /**
     * A hand-written marker object like ActionPhoneVerify. Its toString drops the Tag suffix, so
     * logs show TrustExplanationDialog rather than the class name.
     */
    object TrustExplanationDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustExplanationDialogTag> {
            override fun createFromParcel(parcel: Parcel): TrustExplanationDialogTag {
                parcel.readInt()
                return TrustExplanationDialogTag
            }
            override fun newArray(size: Int): Array<TrustExplanationDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TrustExplanationDialogTag
        override fun hashCode(): Int = 189575959
        override fun toString(): String = "TrustExplanationDialog"
    }

    /** The trust badge steps' actions: code of conduct, identity document, pictures (the phone number's is ActionPhoneVerify). */
    @Parcelize data object PostChart : DialogAction()

    /**
     * Like PostChart, a field-less trust step written by Parcelize.
     */
    @Parcelize data object IdentityVerification : DialogAction()

    /**
     * Has no fields; reading returns the single instance.
     */
    @Parcelize data object EditProfile : DialogAction()

    /**
     * A hand-written marker object; toString again drops the Tag suffix from the class name.
     */
    object PelvaTorDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PelvaTorDialogTag> {
            override fun createFromParcel(parcel: Parcel): PelvaTorDialogTag {
                parcel.readInt()
                return PelvaTorDialogTag
            }
            override fun newArray(size: Int): Array<PelvaTorDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is PelvaTorDialogTag
        override fun hashCode(): Int = -2093534534
        override fun toString(): String = "PelvaTorDialog"
    }

    /**
     * Uses the same marker layout and identity rules as TrustExplanationDialogTag, with toString
     * dropping the Tag suffix.
     */
    object TrustDocumentUploadPendingDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustDocumentUploadPendingDialogTag> {
            override fun createFromParcel(parcel: Parcel): TrustDocumentUploadPendingDialogTag {
                parcel.readInt()
                return TrustDocumentUploadPendingDialogTag
            }
            override fun newArray(size: Int): Array<TrustDocumentUploadPendingDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TrustDocumentUploadPendingDialogTag
        override fun hashCode(): Int = 36340473
        override fun toString(): String = "TrustDocumentUploadPendingDialog"
    }

    /**
     * The front and back upload dialogs are separate singletons with the same marker layout, so
     * each keeps its own identity after a round trip and a when can tell them apart.
     */
    object TrustDocumentUploadFrontDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustDocumentUploadFrontDialogTag> {
            override fun createFromParcel(parcel: Parcel): TrustDocumentUploadFrontDialogTag {
                parcel.readInt()
                return TrustDocumentUploadFrontDialogTag
            }
            override fun newArray(size: Int): Array<TrustDocumentUploadFrontDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TrustDocumentUploadFrontDialogTag
        override fun hashCode(): Int = -1827297141
        override fun toString(): String = "TrustDocumentUploadFrontDialog"
    }

    /**
     * The back-side counterpart of the front upload dialog, with an identical marker write and
     * read.
     */
    object TrustDocumentUploadBackDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustDocumentUploadBackDialogTag> {
            override fun createFromParcel(parcel: Parcel): TrustDocumentUploadBackDialogTag {
                parcel.readInt()
                return TrustDocumentUploadBackDialogTag
            }
            override fun newArray(size: Int): Array<TrustDocumentUploadBackDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TrustDocumentUploadBackDialogTag
        override fun hashCode(): Int = -1636949483
        override fun toString(): String = "TrustDocumentUploadBackDialog"
    }

    /**
     * A field-less Parcelize object.
     */
    @Parcelize data object Filter : DialogAction()

    // The filter screen's notice that long distances go with long-time sybebex only.
    @Parcelize data object FilterLongDistanceDialog : DialogAction()

    /**
     * Has no fields; the generated creator returns the single instance.
     */
    @Parcelize data object PostSybebex : DialogAction()

    /**
     * Another field-less Parcelize object with nothing to write.
     */
    @Parcelize data object EnterpriseDetails : DialogAction()

    // The situations that ask for the notification permission; the bell screen words each one.
    sealed class ChatStatus : DialogAction() {
        /**
         * Five field-less cases; a when on ChatStatus without an else branch must name all five.
         */
        @Parcelize data object AskPelsavex : ChatStatus()
        @Parcelize data object BabysitterApplied : ChatStatus()
        @Parcelize data object NoContact : ChatStatus()
        @Parcelize data object ParentPostedAd : ChatStatus()
        @Parcelize data object Chat : ChatStatus()
    }

    // The viewed tick of a favorite's smart alert row: whether the babysitter has seen it.
    @Parcelize data class FavoriteHasViewedDialog2(val hasViewed: Boolean) : DialogAction()

    /**
     * Carries one sybebexId and is also reachable as DismissParams, declared just below.
     */
    @Parcelize data class ReviewPostNew(val sybebexId: Int) : DialogAction()
    /** The road the review post screen is opened with, under the name its actions hold it by. */
    typealias DismissParams = ReviewPostNew

    // Review of a sybebex through the older post screen, and the notice that a sybebex is too old
    // to be reviewed (SybebexReviewMapper).
    @Parcelize data class ReviewPostOld(val sybebexId: Int) : DialogAction()

    /**
     * Has no fields; it differs from ReviewPostOld by carrying no sybebexId.
     */
    @Parcelize data object ReviewTooOldPost : DialogAction()

    // Reviews of one user: the review list screen, opened from the rating row of the user details.
    data class ReviewList(val userId: Int) : DialogAction() {

        /**
         * The whole parcel is the single userId int.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userId)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReviewList> {
                // Reads the single userId int back; the creator's return types are inferred from
                // these expressions.
                override fun createFromParcel(parcel: Parcel) = ReviewList(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<ReviewList>(size)
            }
        }
    }

    // Opens one picture full size.
    data class PictureDetailsDialog2(val pictureId: Int) : DialogAction() {

        /**
         * The whole parcel is the single pictureId int.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(pictureId)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PictureDetailsDialog2> {
                // Reads back the one int that writeToParcel wrote.
                override fun createFromParcel(parcel: Parcel) = PictureDetailsDialog2(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<PictureDetailsDialog2>(size)
            }
        }
    }

    // Switches the home screen to one of its tabs.
    sealed class Tab : DialogAction() {
        /**
         * The two tabs are field-less objects, so equality is decided by type.
         */
        @Parcelize data object HomeTab : Tab()
        @Parcelize data object ChatTab : Tab()
    }

    // Opens the subscription offer from one origin; isEnabled is the flag that origin gives first.
    sealed class SubscriptionAction : DialogAction() {
        /**
         * Each subclass supplies isEnabled, some from a field with another name and some as a
         * constructor property.
         */
        abstract val isEnabled: Boolean

        /**
         * Here isEnabled returns isVisibleToSitter, and subscriptionInitiationType may be null.
         */
        @Parcelize
        data class SubscriptionFromApplication(val isVisibleToSitter: Boolean, val subscriptionInitiationType: SybebexType?) : SubscriptionAction() {
            override val isEnabled: Boolean get() = isVisibleToSitter
        }

        /**
         * Here isEnabled returns animateEntry, so SubscriptionFromContact(animateEntry = true,
         * unitOfTime = null).isEnabled is true.
         */
        @Parcelize
        data class SubscriptionFromContact(val animateEntry: Boolean, val unitOfTime: SybebexType?) : SubscriptionAction() {
            override val isEnabled: Boolean get() = animateEntry
        }

        /**
         * From this subclass on, isEnabled is stored directly as a constructor property, so
         * Parcelize writes it itself.
         */
        @Parcelize
        data class SubscriptionForAcceptedApplicationPADialog(override val isEnabled: Boolean, val sybebexType: SybebexType?) : SubscriptionAction()

        /**
         * Carries only the flag, written and read by the generated code.
         */
        @Parcelize data class SubscriptionFromInfo(override val isEnabled: Boolean) : SubscriptionAction()

        @Parcelize data class SubscriptionFromSettings(override val isEnabled: Boolean) : SubscriptionAction()

        // Opened by ActivityTracker when the server answers that a subscription is needed (state 2).
        @Parcelize data class SubscriptionFromFourTwo(override val isEnabled: Boolean) : SubscriptionAction()
    }

    @Parcelize data object SubscriptionRenewal : DialogAction()

    @Parcelize data object SubscriptionTerminate : DialogAction()

    // The subscription confirmation shown when a subscription flow started from the settings returns its id.
    @Parcelize data class SubscriptionSuccessDialog2(val subscriptionId: Int) : DialogAction()

    // The admin's switch-to-another-user dialog (Settings AdminSwitchId).
    @Parcelize data object SwitchIdDialog : DialogAction()

    // Opens a conversation's details, from its channel or from its application.
    sealed class ChannelDetailsDialog : DialogAction() {
        /**
         * A channel id or an application id, each in its own subclass, so a receiver knows from
         * the type which id it holds.
         */
        @Parcelize data class ChannelDetailsChannel(val channelId: Int) : ChannelDetailsDialog()
        @Parcelize data class ChannelDetailsApplication(val applicationId: Int) : ChannelDetailsDialog()
    }

    // Opens the details of one trust badge.
    data class BadgeDetailsDialog(val badgeType: ProfileState) : DialogAction() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable records the ProfileState class name before its fields. The reader
            // passes ProfileState's class loader to resolve that name; the value is non-null when
            // written, which matches the !! on the read.
            out.writeParcelable(badgeType, flags)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BadgeDetailsDialog> {
                // readParcelable is given an explicit type argument, so the result is a
                // ProfileState before the !! turns it non-null.
                override fun createFromParcel(parcel: Parcel) =
                    BadgeDetailsDialog(parcel.readParcelable<ProfileState>(ProfileState::class.java.classLoader)!!)

                override fun newArray(size: Int) = arrayOfNulls<BadgeDetailsDialog>(size)
            }
        }
    }

    // Opens a user's picture list at startingIndex.
    data class PictureList(val userId: Int, val infoList: List<Picture>, val startingIndex: Int) : DialogAction() {

        /**
         * The layout is userId, then the list, then startingIndex. startingIndex is read after the
         * list, so it must stay last on both sides.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userId)
            // writeTypedList stores the element count and then each Picture's fields without class
            // names, and createTypedArrayList with Picture.CREATOR reverses it. The list is
            // non-null, so the !! on read matches.
            out.writeTypedList(infoList)
            out.writeInt(startingIndex)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PictureList> {
                // The arguments are read in declaration order: userId, then the typed list, then
                // startingIndex.
                override fun createFromParcel(parcel: Parcel) =
                    PictureList(parcel.readInt(), parcel.createTypedArrayList(Picture.CREATOR)!!, parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<PictureList>(size)
            }
        }
    }

    /**
     * A plain class with hand-written equality rather than a data class. Two instances are equal
     * exactly when their userIds match, and toString prints UserDetails rather than the class
     * name.
     */
    class UserDetailsDialogTag(
        val userId: Int
    ) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UserDetailsDialogTag> {
                override fun createFromParcel(parcel: Parcel): UserDetailsDialogTag {
                    return UserDetailsDialogTag(parcel.readInt())
                }
                override fun newArray(size: Int): Array<UserDetailsDialogTag?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(userId) }
        /**
         * Compares only userId, so two tags for the same user are equal whatever instance each one
         * is.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserDetailsDialogTag) return false
            return userId == other.userId
        }
        /**
         * Returns the userId itself, so equal tags always share a hash code.
         */
        override fun hashCode(): Int = userId
        override fun toString(): String = "UserDetails(userId=$userId)"
    }

    /**
     * Follows the same rules as UserDetailsDialogTag: one userId int in the parcel, equality and
     * hash both by userId, and a toString without the Tag suffix.
     */
    class TrustUserDialogTag(
        val userId: Int
    ) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TrustUserDialogTag> {
                override fun createFromParcel(parcel: Parcel): TrustUserDialogTag {
                    return TrustUserDialogTag(parcel.readInt())
                }
                override fun newArray(size: Int): Array<TrustUserDialogTag?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(userId) }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrustUserDialogTag) return false
            return userId == other.userId
        }
        override fun hashCode(): Int = userId
        override fun toString(): String = "TrustUserDialog(userId=$userId)"
    }

    /**
     * A marker object; toString drops the Tag suffix.
     */
    object UserWantToDeleteDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserWantToDeleteDialogTag> {
            override fun createFromParcel(parcel: Parcel): UserWantToDeleteDialogTag {
                parcel.readInt()
                return UserWantToDeleteDialogTag
            }
            override fun newArray(size: Int): Array<UserWantToDeleteDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is UserWantToDeleteDialogTag
        override fun hashCode(): Int = -1557534697
        override fun toString(): String = "UserWantToDeleteDialog"
    }

    /**
     * A marker object with the same write and read as UserWantToDeleteDialogTag, kept distinct by
     * type.
     */
    object UserImpossibleToDeleteDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserImpossibleToDeleteDialogTag> {
            override fun createFromParcel(parcel: Parcel): UserImpossibleToDeleteDialogTag {
                parcel.readInt()
                return UserImpossibleToDeleteDialogTag
            }
            override fun newArray(size: Int): Array<UserImpossibleToDeleteDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is UserImpossibleToDeleteDialogTag
        override fun hashCode(): Int = -869974756
        override fun toString(): String = "UserImpossibleToDeleteDialog"
    }
    /**
     * A marker object whose toString drops the Tag suffix, leaving TrustInfo.
     */
    object TrustInfoTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustInfoTag> {
            override fun createFromParcel(parcel: Parcel): TrustInfoTag {
                parcel.readInt()
                return TrustInfoTag
            }
            override fun newArray(size: Int): Array<TrustInfoTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TrustInfoTag
        override fun hashCode(): Int = 106136
        override fun toString(): String = "TrustInfo"
    }


    /**
     * Reachable through the companion's TutoringPaDialogTag. Its toString spells PADialog in
     * capitals, unlike the class name, so logs must be searched by that spelling.
     */
    object TagTutoringPaDialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagTutoringPaDialog> {
            override fun createFromParcel(parcel: Parcel): TagTutoringPaDialog {
                parcel.readInt()
                return TagTutoringPaDialog
            }
            override fun newArray(size: Int): Array<TagTutoringPaDialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagTutoringPaDialog
        override fun hashCode(): Int = -1900390351
        override fun toString(): String = "TagTutoringPADialog"
    }

    /**
     * Reachable through TutoringBsDialogTag, with toString spelling BSDialog in capitals, unlike
     * the class name.
     */
    object TagTutoringBsDialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagTutoringBsDialog> {
            override fun createFromParcel(parcel: Parcel): TagTutoringBsDialog {
                parcel.readInt()
                return TagTutoringBsDialog
            }
            override fun newArray(size: Int): Array<TagTutoringBsDialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagTutoringBsDialog
        override fun hashCode(): Int = -1734734191
        override fun toString(): String = "TagTutoringBSDialog"
    }

    /**
     * A marker object whose toString returns a name unrelated to the class name, so logs must be
     * searched by that text.
     */
    object TagPartnerPA : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagPartnerPA> {
            override fun createFromParcel(parcel: Parcel): TagPartnerPA {
                parcel.readInt()
                return TagPartnerPA
            }
            override fun newArray(size: Int): Array<TagPartnerPA?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagPartnerPA
        override fun hashCode(): Int = 1781812322
        override fun toString(): String = "NorthwindPA"
    }

    /**
     * The counterpart of TagPartnerPA, with the same marker layout; its toString also differs from
     * the class name.
     */
    object TagPartnerBS : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagPartnerBS> {
            override fun createFromParcel(parcel: Parcel): TagPartnerBS {
                parcel.readInt()
                return TagPartnerBS
            }
            override fun newArray(size: Int): Array<TagPartnerBS?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagPartnerBS
        override fun hashCode(): Int = 1781811906
        override fun toString(): String = "NorthwindBS"
    }

    /**
     * Reachable through the companion's PunctualPaDialogTag, which returns this instance.
     */
    object TagPunctualPADialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagPunctualPADialog> {
            override fun createFromParcel(parcel: Parcel): TagPunctualPADialog {
                parcel.readInt()
                return TagPunctualPADialog
            }
            override fun newArray(size: Int): Array<TagPunctualPADialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagPunctualPADialog
        override fun hashCode(): Int = 382923051
        override fun toString(): String = "TagPunctualPADialog"
    }
    /**
     * Reachable through PunctualPumpkinPaDialogTag; it has the same marker layout as the other tag
     * objects.
     */
    object TagPunctualPumpkinPADialog :DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagPunctualPumpkinPADialog> {
            override fun createFromParcel(parcel: Parcel): TagPunctualPumpkinPADialog {
                parcel.readInt()
                return TagPunctualPumpkinPADialog
            }
            override fun newArray(size: Int): Array<TagPunctualPumpkinPADialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagPunctualPumpkinPADialog
        override fun hashCode(): Int = -1544936689
        override fun toString(): String = "TagPunctualPumpkinPADialog"
    }
    /**
     * Reachable through RecurrentPaDialogTag.
     */
    object TagRecurrentPADialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagRecurrentPADialog> {
            override fun createFromParcel(parcel: Parcel): TagRecurrentPADialog {
                parcel.readInt()
                return TagRecurrentPADialog
            }
            override fun newArray(size: Int): Array<TagRecurrentPADialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagRecurrentPADialog
        override fun hashCode(): Int = -1419948717
        override fun toString(): String = "TagRecurrentPADialog"
    }

    /**
     * Reachable through RecurrentBsDialogTag; toString matches the class name here.
     */
    object TagRecurrentBSDialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagRecurrentBSDialog> {
            override fun createFromParcel(parcel: Parcel): TagRecurrentBSDialog {
                parcel.readInt()
                return TagRecurrentBSDialog
            }
            override fun newArray(size: Int): Array<TagRecurrentBSDialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagRecurrentBSDialog
        override fun hashCode(): Int = -1254292557
        override fun toString(): String = "TagRecurrentBSDialog"
    }

    /** The default action of a screen, named by its id; create() falls back to it. */
    @Parcelize
    data class ActionDefault(val defaultId: Int) : DialogAction()

    /**
     * A calendar event to add for a sybebex. Fields are written in constructor order, the dates
     * through DateTimeParcelizer, and read back in the same order by CREATOR.
     */
    class CalendarRoad(
        start: LocalDateTime?,
        end: LocalDateTime?,
        title: String,
        description: String,
        address: String,
        val timezone: String?,
        coveringCertificate: Boolean,
    ) : DialogAction() {
        /**
         * Every constructor parameter except timezone is a plain parameter, not a property. Each
         * is copied into one of these renamed fields, and those fields are what writeToParcel
         * reads and what other code sees.
         */
        val localStartDate: LocalDateTime? = start
        val localEndDate: LocalDateTime? = end
        val titleText: String = title
        val descriptionText: String = description
        val locationText: String = address
        // A holiday cover is shown as an all-day event.
        val isAllDay: Boolean = coveringCertificate

        /**
         * Writes the two dates first, then the three required strings, then timezone, then
         * isAllDay as 1 or 0. ActionsDialog embeds this same block at the end of its own layout.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            DateTimeParcelizer.write(localStartDate, out, flags)
            DateTimeParcelizer.write(localEndDate, out, flags)
            out.writeString(titleText)
            out.writeString(descriptionText)
            out.writeString(locationText)
            out.writeString(timezone)
            out.writeInt(if (isAllDay) 1 else 0)
        }

        override fun describeContents() = 0

        /**
         * Written by hand because the class is not a data class. For the same reason equals and
         * hashCode are those of Any, so two CalendarRoads holding the same values are not equal,
         * and ActionsDialog's generated equals compares its calendarRoad by reference.
         */
        override fun toString() = "CalendarRoad(localStartDate=$localStartDate, localEndDate=$localEndDate, " +
            "titleText=$titleText, descriptionText=$descriptionText, locationText=$locationText, " +
            "timezone=$timezone, isAllDay=$isAllDay)"

        companion object CREATOR : Parcelable.Creator<CalendarRoad> {
            /**
             * The three required strings are asserted with !!, so this throws if any of them was
             * written as null; timezone alone may be null.
             */
            override fun createFromParcel(parcel: Parcel) = CalendarRoad(
                start = DateTimeParcelizer.read(parcel),
                end = DateTimeParcelizer.read(parcel),
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                address = parcel.readString()!!,
                timezone = parcel.readString(),
                coveringCertificate = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CalendarRoad?> = arrayOfNulls(size)
        }
    }

    // Subtypes moved from app.dialog7.ActionDispatcher.





    data class ActionsDialog
    /**
     * Holds fourteen fields describing a sybebex and which of its options apply. The six option
     * flags are independent Booleans; calendarRoad is always present, while the two ids and the
     * three times may be null.
     */
    constructor(
        val sybebexId: Int,
        val categoryId: Int?,
        val localStartTime: LocalDateTime?,
        val nextLocalStartTime: LocalDateTime?,
        val localEndTime: LocalDateTime?,
        val isBooked: Boolean,
        val hasOptionEdit: Boolean,
        val hasOptionUnbook: Boolean,
        val hasOptionEnd: Boolean,
        val hasOptionDelete: Boolean,
        val hasOptionDuplicate: Boolean,
        val applicationId: Int?,
        val babysitterId: Int?,
        val calendarRoad: CalendarRoad
    ) : DialogAction() {

        // The logged name carries a Sybebex prefix and differs from the class name, so logs
        // must be searched by this text.
        override fun toString() = "SybebexActionsDialog(sybebexId=$sybebexId, categoryId=$categoryId, " +
            "localStartTime=$localStartTime, nextLocalStartTime=$nextLocalStartTime, localEndTime=$localEndTime, " +
            "isBooked=$isBooked, hasOptionEdit=$hasOptionEdit, hasOptionUnbook=$hasOptionUnbook, " +
            "hasOptionEnd=$hasOptionEnd, hasOptionDelete=$hasOptionDelete, hasOptionDuplicate=$hasOptionDuplicate, " +
            "applicationId=$applicationId, babysitterId=$babysitterId, calendarRoad=$calendarRoad)"

        // The layout is sybebexId; a presence flag and categoryId; the three times through
        // DateTimeParcelizer; six option ints of 1 or 0; presence flags with applicationId and
        // babysitterId; then calendarRoad's own block. For example, categoryId null, applicationId
        // 9 and babysitterId null write a single 0 for the category, and later 1, 9, 0.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
            if (categoryId == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(categoryId)
            }
            DateTimeParcelizer.write(localStartTime, out, flags)
            DateTimeParcelizer.write(nextLocalStartTime, out, flags)
            DateTimeParcelizer.write(localEndTime, out, flags)
            // The six flags must stay in parameter order, because the creator reads six
            // consecutive ints and cannot tell them apart.
            out.writeInt((if (isBooked) 1 else 0))
            out.writeInt((if (hasOptionEdit) 1 else 0))
            out.writeInt((if (hasOptionUnbook) 1 else 0))
            out.writeInt((if (hasOptionEnd) 1 else 0))
            out.writeInt((if (hasOptionDelete) 1 else 0))
            out.writeInt((if (hasOptionDuplicate) 1 else 0))
            if (applicationId == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(applicationId)
            }
            if (babysitterId == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(babysitterId)
            }
            // Written last and without a class name, so the creator can hand the remaining bytes
            // straight to CalendarRoad.CREATOR.
            calendarRoad.writeToParcel(out, flags)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = SybebexActionsDialogCreator()

            /**
             * A named creator class nested in the companion, with one instance held in CREATOR.
             */
            class SybebexActionsDialogCreator : Parcelable.Creator<ActionsDialog> {
                // The arguments are read in the order they were written. Each of the three
                // nullable ints costs one int when absent and two when present, so every later
                // read depends on those flags.
                override fun createFromParcel(parcel: Parcel) = ActionsDialog(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    DateTimeParcelizer.read(parcel),
                    DateTimeParcelizer.read(parcel),
                    DateTimeParcelizer.read(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    CalendarRoad.CREATOR.createFromParcel(parcel)
                )
                override fun newArray(size: Int) = arrayOfNulls<ActionsDialog>(size)
            }
        }
    }

    /**
     * A one-int layout holding sybebexId.
     */
    data class DeclineDialog
    constructor(
        val sybebexId: Int
    ) : DialogAction() {

        // Like ActionsDialog, the logged name carries a Sybebex prefix and differs from the class
        // name.
        override fun toString() = "SybebexDeclineDialog(sybebexId=$sybebexId)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = SybebexDeclineDialogCreator()

            class SybebexDeclineDialogCreator : Parcelable.Creator<DeclineDialog> {
                override fun createFromParcel(parcel: Parcel) = DeclineDialog(
                    parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<DeclineDialog>(size)
            }
        }
    }

    /**
     * Also a one-int layout holding sybebexId.
     */
    data class DetailsDialog
    constructor(
        val sybebexId: Int
    ) : DialogAction() {

        // The logged name is SybebexDetails, with no Dialog suffix, unlike the class name.
        override fun toString() = "SybebexDetails(sybebexId=$sybebexId)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = SybebexDetailsDialogCreator()

            class SybebexDetailsDialogCreator : Parcelable.Creator<DetailsDialog> {
                override fun createFromParcel(parcel: Parcel) = DetailsDialog(
                    parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<DetailsDialog>(size)
            }
        }
    }

    /**
     * A plain object, so equals is identity. That is enough here, because reading returns this
     * same instance; hashCode is overridden with a fixed constant.
     */
    object DisableBookedDialog : DialogAction() {

        override fun toString() = "SybebexDisableBookedDialog"

        override fun hashCode() = 249763952

        // Singleton: only a marker int is written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = SybebexDisableBookedDialogCreator()

        class SybebexDisableBookedDialogCreator : Parcelable.Creator<DisableBookedDialog> {
            // let discards the marker int just read and returns the singleton, which keeps the
            // parcel position in step with the one int written.
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { DisableBookedDialog }

            override fun newArray(size: Int) = arrayOfNulls<DisableBookedDialog>(size)
        }
    }

    /**
     * Follows the same marker and identity rules as DisableBookedDialog; only the type, the logged
     * name and the constant hash differ.
     */
    object DisableDeletedDialog : DialogAction() {

        override fun toString() = "SybebexDisableDeletedDialog"

        override fun hashCode() = 1528973057

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = SybebexDisableDeletedDialogCreator()

        class SybebexDisableDeletedDialogCreator : Parcelable.Creator<DisableDeletedDialog> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { DisableDeletedDialog }

            override fun newArray(size: Int) = arrayOfNulls<DisableDeletedDialog>(size)
        }
    }

    /**
     * Another marker object read back through let, with a logged name carrying the Sybebex prefix.
     */
    object DisableFullDialog : DialogAction() {

        override fun toString() = "SybebexDisableFullDialog"

        override fun hashCode() = 14395511

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = SybebexDisableFullDialogCreator()

        class SybebexDisableFullDialogCreator : Parcelable.Creator<DisableFullDialog> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { DisableFullDialog }

            override fun newArray(size: Int) = arrayOfNulls<DisableFullDialog>(size)
        }
    }

    /**
     * Only the nullable inactiveReason is written, and a null reason reads back as null.
     */
    data class DisableInactiveDialog
    constructor(
        val inactiveReason: String?
    ) : DialogAction() {

        override fun toString() = "SybebexDisableInactiveDialog(inactiveReason=$inactiveReason)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(inactiveReason)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = SybebexDisableInactiveDialogCreator()

            class SybebexDisableInactiveDialogCreator : Parcelable.Creator<DisableInactiveDialog> {
                override fun createFromParcel(parcel: Parcel) = DisableInactiveDialog(
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<DisableInactiveDialog>(size)
            }
        }
    }

    /**
     * A one-int layout; the logged name adds the Sybebex prefix.
     */
    data class HideDialog
    constructor(
        val sybebexId: Int
    ) : DialogAction() {

        override fun toString() = "SybebexHideDialog(sybebexId=$sybebexId)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = SybebexHideDialogCreator()

            class SybebexHideDialogCreator : Parcelable.Creator<HideDialog> {
                override fun createFromParcel(parcel: Parcel) = HideDialog(
                    parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<HideDialog>(size)
            }
        }
    }

    /**
     * The same one-int layout as HideDialog, kept distinct by type.
     */
    data class LockedDialog
    constructor(
        val sybebexId: Int
    ) : DialogAction() {

        override fun toString() = "SybebexLockedDialog(sybebexId=$sybebexId)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = SybebexLockedDialogCreator()

            class SybebexLockedDialogCreator : Parcelable.Creator<LockedDialog> {
                override fun createFromParcel(parcel: Parcel) = LockedDialog(
                    parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<LockedDialog>(size)
            }
        }
    }

    /**
     * A marker object: one int out, one int discarded on read, and the singleton returned.
     */
    object PriceUnitDialog : DialogAction() {

        override fun toString() = "SybebexPriceUnitDialog"

        override fun hashCode() = 1615506125

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = SybebexPriceUnitDialogCreator()

        class SybebexPriceUnitDialogCreator : Parcelable.Creator<PriceUnitDialog> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { PriceUnitDialog }

            override fun newArray(size: Int) = arrayOfNulls<PriceUnitDialog>(size)
        }
    }

    /**
     * A marker object with the same layout as PriceUnitDialog.
     */
    object SeenByDialog : DialogAction() {

        override fun toString() = "SybebexSeenByDialog"

        override fun hashCode() = 94946914

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = SybebexSeenByDialogCreator()

        class SybebexSeenByDialogCreator : Parcelable.Creator<SeenByDialog> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { SeenByDialog }

            override fun newArray(size: Int) = arrayOfNulls<SeenByDialog>(size)
        }
    }

    /**
     * The layout is a presence flag and currentTagType, then the two nullable subjects. For
     * example, currentTagType null with subjects "a" and "b" writes 0, "a", "b".
     */
    data class TagAllDialog
    constructor(
        val currentTagType: Int?,
        val currentTagSubject: String?,
        val oldTagSubject: String?
    ) : DialogAction() {

        override fun toString() = "SybebexTagAllDialog(currentTagType=$currentTagType, " +
            "currentTagSubject=$currentTagSubject, oldTagSubject=$oldTagSubject)"

        // The flag comes before the value only when currentTagType is set; the creator's first
        // argument mirrors this by reading the flag and then, if it is non-zero, the int.
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (currentTagType == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(currentTagType)
            }
            out.writeString(currentTagSubject)
            out.writeString(oldTagSubject)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = SybebexTagAllDialogCreator()

            class SybebexTagAllDialogCreator : Parcelable.Creator<TagAllDialog> {
                override fun createFromParcel(parcel: Parcel) = TagAllDialog(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<TagAllDialog>(size)
            }
        }
    }

    /**
     * Holds the same values as CalendarRoad, but as a data class with a different layout: isAllDay
     * is written before timezone here, the reverse of CalendarRoad. A parcel from one therefore
     * cannot be read by the other's creator.
     */
    data class OpenExternalCalendar(
        val localStartDate: LocalDateTime?,
        val localEndDate: LocalDateTime?,
        val titleText: String,
        val descriptionText: String,
        val locationText: String,
        val isAllDay: Boolean,
        val timezone: String?
    ) : DialogAction() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The three required strings are read back with !!, so none may be null when writing.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            DateTimeParcelizer.write(this.localStartDate, out, flags)
            DateTimeParcelizer.write(this.localEndDate, out, flags)
            out.writeString(this.titleText)
            out.writeString(this.descriptionText)
            out.writeString(this.locationText)
            out.writeInt(if (this.isAllDay) 1 else 0)
            out.writeString(this.timezone)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OpenExternalCalendar> = object : Parcelable.Creator<OpenExternalCalendar> {
                override fun createFromParcel(parcel: Parcel): OpenExternalCalendar {
                    return OpenExternalCalendar( DateTimeParcelizer.read(parcel),
                        DateTimeParcelizer.read(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<OpenExternalCalendar?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Inside DialogAction the simple name Map resolves to this class rather than the standard
     * collection interface. Each coordinate is a presence flag followed by a double; for lat 48.5,
     * lng null and a marker, the parcel holds 1, 48.5, 0, 1.
     */
    data class Map(
        val lat: Double?,
        val lng: Double?,
        val isMarkerPresent: Boolean
    ) : DialogAction() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A presence flag precedes each double, so a null coordinate costs a single int.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (this.lat == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(this.lat)
            }
            if (this.lng == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(this.lng)
            }
            out.writeInt(if (this.isMarkerPresent) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Map> = object : Parcelable.Creator<Map> {
                override fun createFromParcel(parcel: Parcel): Map {
                    // The two flags are tested in opposite styles, == 0 for lat and != 0 for lng,
                    // but both treat 0 as absent, so they decode the same way.
                    return Map(if (parcel.readInt() == 0) null else parcel.readDouble(), if (parcel.readInt() != 0) parcel.readDouble() else null, parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<Map?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * picture is written by its own writeToParcel, without a class name, and read with
     * Picture.CREATOR. hasDelete follows as 1 or 0.
     */
    data class ImageActionsDialog(val picture: Picture, val hasDelete: Boolean) : DialogAction() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            this.picture.writeToParcel(out, flags)
            out.writeInt(if (this.hasDelete) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageActionsDialog> = object : Parcelable.Creator<ImageActionsDialog> {
                override fun createFromParcel(parcel: Parcel): ImageActionsDialog {
                    return ImageActionsDialog( Picture.CREATOR.createFromParcel(parcel),
                                                parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<ImageActionsDialog?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Six hand-written marker objects, each naming where the picker was opened from. Each writes
     * one int and reads back as its own singleton, while equals and hashCode come from data
     * object.
     */
    sealed class PickerFromSource : DialogAction() {

        /**
         * The read discards the marker int and returns this instance; its siblings below repeat
         * the same pattern.
         */
        data object PickerFromAvatar : PickerFromSource() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PickerFromAvatar> = object : Parcelable.Creator<PickerFromAvatar> {
                override fun createFromParcel(parcel: Parcel): PickerFromAvatar {
                    parcel.readInt()
                    return PickerFromAvatar
                }

                override fun newArray(size: Int): Array<PickerFromAvatar?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object PickerFromCrop : PickerFromSource() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PickerFromCrop> = object : Parcelable.Creator<PickerFromCrop> {
                override fun createFromParcel(parcel: Parcel): PickerFromCrop {
                    parcel.readInt()
                    return PickerFromCrop
                }

                override fun newArray(size: Int): Array<PickerFromCrop?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object PickerFromIdentityBack : PickerFromSource() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PickerFromIdentityBack> = object : Parcelable.Creator<PickerFromIdentityBack> {
                override fun createFromParcel(parcel: Parcel): PickerFromIdentityBack {
                    parcel.readInt()
                    return PickerFromIdentityBack
                }

                override fun newArray(size: Int): Array<PickerFromIdentityBack?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object PickerFromIdentityFront : PickerFromSource() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PickerFromIdentityFront> = object : Parcelable.Creator<PickerFromIdentityFront> {
                override fun createFromParcel(parcel: Parcel): PickerFromIdentityFront {
                    parcel.readInt()
                    return PickerFromIdentityFront
                }

                override fun newArray(size: Int): Array<PickerFromIdentityFront?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object PickerFromChild : PickerFromSource() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PickerFromChild> = object : Parcelable.Creator<PickerFromChild> {
                override fun createFromParcel(parcel: Parcel): PickerFromChild {
                    parcel.readInt()
                    return PickerFromChild
                }

                override fun newArray(size: Int): Array<PickerFromChild?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object PickerFromNoAvatar : PickerFromSource() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PickerFromNoAvatar> = object : Parcelable.Creator<PickerFromNoAvatar> {
                override fun createFromParcel(parcel: Parcel): PickerFromNoAvatar {
                    parcel.readInt()
                    return PickerFromNoAvatar
                }

                override fun newArray(size: Int): Array<PickerFromNoAvatar?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Also reachable as the companion's KycForceDialog2, which returns this instance.
     */
    data object KycForceDialog : DialogAction() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<KycForceDialog> = object : Parcelable.Creator<KycForceDialog> {
            override fun createFromParcel(parcel: Parcel): KycForceDialog {
                parcel.readInt()
                return KycForceDialog
            }

            override fun newArray(size: Int): Array<KycForceDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A marker data object: the one int written is consumed on read.
     */
    data object LoadingDialog : DialogAction() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LoadingDialog> = object : Parcelable.Creator<LoadingDialog> {
            override fun createFromParcel(parcel: Parcel): LoadingDialog {
                parcel.readInt()
                return LoadingDialog
            }

            override fun newArray(size: Int): Array<LoadingDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The same marker pattern: one int out, one int consumed, and the singleton back.
     */
    data object LogoutDialog : DialogAction() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LogoutDialog> = object : Parcelable.Creator<LogoutDialog> {
            override fun createFromParcel(parcel: Parcel): LogoutDialog {
                parcel.readInt()
                return LogoutDialog
            }

            override fun newArray(size: Int): Array<LogoutDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A marker data object with no fields.
     */
    data object InfoLockedDialog : DialogAction() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InfoLockedDialog> = object : Parcelable.Creator<InfoLockedDialog> {
            override fun createFromParcel(parcel: Parcel): InfoLockedDialog {
                parcel.readInt()
                return InfoLockedDialog
            }

            override fun newArray(size: Int): Array<InfoLockedDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A marker data object whose creator consumes the int and returns the single instance.
     */
    data object Onboarding : DialogAction() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Onboarding> = object : Parcelable.Creator<Onboarding> {
            override fun createFromParcel(parcel: Parcel): Onboarding {
                parcel.readInt()
                return Onboarding
            }

            override fun newArray(size: Int): Array<Onboarding?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Subtypes moved from dialog.ActionDispatcher.


    /**
     * The values come in as constructor arguments, not from the abstract properties, because a
     * subclass's overriding properties are still uninitialised while this superclass constructor
     * runs. Reading userRole or userId here would give null and 0. A null userRole appears in body as
     * "null".
     */
    sealed class MailAction(deviceOSName: String, appVersion: String, userRole: Role?, userId: Int) : DialogAction() {

        /**
         * Each subclass below overrides userRole with a constructor property. These overrides are
         * what later code reads, while the superclass sees only the values passed to its
         * constructor.
         */
        abstract val userRole: Role?

        abstract val userId: Int

        // Summary of the sender's environment, built from the constructor arguments
        private val body: String = "$deviceOSName $appVersion $userRole $userId"

        data class MailFromUpkeep(
            val deviceOSName: String,
            val appVersion: String,
            override val userRole: Role?,
            override val userId: Int
        ) : MailAction(deviceOSName, appVersion, userRole, userId) {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(deviceOSName)
                parcel.writeString(appVersion)
                // The let block ends with writeToParcel, which returns Unit, a non-null value, so
                // the elvis branch that writes 0 runs only when userRole is null. A present role
                // writes 1 followed by the role's own fields.
                userRole
                    ?.let {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                    ?: parcel.writeInt(0)
                parcel.writeInt(userId)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<MailFromUpkeep> {
                override fun createFromParcel(parcel: Parcel): MailFromUpkeep {
                    // The flag decides whether Role.CREATOR reads a role. userId is read last
                    // whether or not a role was present.
                    return MailFromUpkeep(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else Role.CREATOR.createFromParcel(parcel),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<MailFromUpkeep?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Parcelize writes deviceOSName, appVersion, userRole and userId in that order, so Role
         * must stay a type the plugin can write.
         */
        @Parcelize
        data class BanSource(
            val deviceOSName: String,
            val appVersion: String,
            override val userRole: Role?,
            override val userId: Int
        ) : MailAction(deviceOSName, appVersion, userRole, userId)

        /**
         * Has the same four fields as BanSource; only the type tells where the mail was started
         * from.
         */
        @Parcelize
        data class DeleteSource(
            val deviceOSName: String,
            val appVersion: String,
            override val userRole: Role?,
            override val userId: Int
        ) : MailAction(deviceOSName, appVersion, userRole, userId)

        @Parcelize
        data class DuplicateSource(
            val deviceOSName: String,
            val appVersion: String,
            override val userRole: Role?,
            override val userId: Int
        ) : MailAction(deviceOSName, appVersion, userRole, userId)

        @Parcelize
        data class InfoLockedSource(
            val deviceOSName: String,
            val appVersion: String,
            override val userRole: Role?,
            override val userId: Int
        ) : MailAction(deviceOSName, appVersion, userRole, userId)

        @Parcelize
        data class ReviewSource(
            val deviceOSName: String,
            val appVersion: String,
            override val userRole: Role?,
            override val userId: Int
        ) : MailAction(deviceOSName, appVersion, userRole, userId)

        @Parcelize
        data class SettingsSource(
            val deviceOSName: String,
            val appVersion: String,
            override val userRole: Role?,
            override val userId: Int
        ) : MailAction(deviceOSName, appVersion, userRole, userId)

        @Parcelize
        data class UnderSixteenSource(
            val deviceOSName: String,
            val appVersion: String,
            override val userRole: Role?,
            override val userId: Int
        ) : MailAction(deviceOSName, appVersion, userRole, userId)

    }

    /**
     * Each coordinate is a presence int followed by a double only when present, and query may be
     * null. For locationLat 2.5, locationLng null and query "x", the parcel holds 1, 2.5, 0, then
     * the string.
     */
    data class OpenExternalMap(val locationLat: Double?, val locationLng: Double?, val query: String?) : DialogAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The let block ends with writeDouble, which returns Unit, so the elvis branch runs
            // only for a null value. The same holds for locationLng below.
            locationLat
                ?.let {
                    parcel.writeInt(1)
                    parcel.writeDouble(it)
                }
                ?: parcel.writeInt(0)

            locationLng
                ?.let {
                    parcel.writeInt(1)
                    parcel.writeDouble(it)
                }
                ?: parcel.writeInt(0)

            parcel.writeString(query)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OpenExternalMap> {
            override fun createFromParcel(parcel: Parcel): OpenExternalMap {
                return OpenExternalMap(
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OpenExternalMap?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Two nullable strings, telephone then name, read back in that order.
     */
    data class OpenExternalPhone(val babysitterTelephone: String?, val babysitterFullName: String?) : DialogAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(babysitterTelephone)
            parcel.writeString(babysitterFullName)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OpenExternalPhone> {
            override fun createFromParcel(parcel: Parcel): OpenExternalPhone {
                return OpenExternalPhone(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<OpenExternalPhone?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Uses the same two-string layout as OpenExternalPhone but is a separate type, so the receiver
     * chooses between a call and a message by type.
     */
    data class OpenExternalSMS(val babysitterTelephone: String?, val babysitterFullName: String?) : DialogAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(babysitterTelephone)
            parcel.writeString(babysitterFullName)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OpenExternalSMS> {
            override fun createFromParcel(parcel: Parcel): OpenExternalSMS {
                return OpenExternalSMS(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<OpenExternalSMS?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * A marker data object; the creator consumes the marker and returns the singleton.
     */
    data object OpenExternalStore : DialogAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenExternalStore> {
            override fun createFromParcel(parcel: Parcel): OpenExternalStore {
                // Consumes the marker written by writeToParcel
                parcel.readInt()

                return OpenExternalStore
            }

            override fun newArray(size: Int): Array<OpenExternalStore?> = arrayOfNulls(size)
        }

    }

    /**
     * The same marker layout as OpenExternalStore, kept distinct by type.
     */
    data object OpenExternalStoreRate : DialogAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenExternalStoreRate> {
            override fun createFromParcel(parcel: Parcel): OpenExternalStoreRate {
                // Consumes the marker written by writeToParcel
                parcel.readInt()

                return OpenExternalStoreRate
            }

            override fun newArray(size: Int): Array<OpenExternalStoreRate?> = arrayOfNulls(size)
        }

    }

    /**
     * url is required, and the read asserts it with !!.
     */
    data class OpenExternalUrl(val url: String) : DialogAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OpenExternalUrl> {
            override fun createFromParcel(parcel: Parcel): OpenExternalUrl {
                return OpenExternalUrl(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OpenExternalUrl?> = arrayOfNulls(size)
        }

    }

    /**
     * Also reachable as PaymentStart. The id is written as an int before the nullable type.
     */
    data class Payment(val sybebexId: Int, val sybebexType: SybebexType?) : DialogAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(sybebexId)
            // writeParcelable records the class name and accepts null, so a null sybebexType
            // reads back as null.
            parcel.writeParcelable(sybebexType, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payment> {
            override fun createFromParcel(parcel: Parcel): Payment {
                // Payment's class loader is passed so that the class named in the parcel for
                // sybebexType can be resolved.
                return Payment(parcel.readInt(), parcel.readParcelable(Payment::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * A marker data object with the shared write-one-int, read-one-int pattern.
     */
    data object PermissionAddressBook : DialogAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<PermissionAddressBook> {
            override fun createFromParcel(parcel: Parcel): PermissionAddressBook {
                // Consumes the marker written by writeToParcel
                parcel.readInt()

                return PermissionAddressBook
            }

            override fun newArray(size: Int): Array<PermissionAddressBook?> = arrayOfNulls(size)
        }

    }

    /**
     * Another marker data object, the same as PermissionAddressBook except for its type.
     */
    data object PermissionFacebook : DialogAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<PermissionFacebook> {
            override fun createFromParcel(parcel: Parcel): PermissionFacebook {
                // Consumes the marker written by writeToParcel
                parcel.readInt()

                return PermissionFacebook
            }

            override fun newArray(size: Int): Array<PermissionFacebook?> = arrayOfNulls(size)
        }

    }

    /**
     * Two marker objects; a when over SocialRole has exactly these two cases.
     */
    sealed class SocialRole : DialogAction() {

        data object Friends : SocialRole() {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR = object : Parcelable.Creator<Friends> {
                override fun createFromParcel(parcel: Parcel): Friends {
                    // Consumes the marker written by writeToParcel
                    parcel.readInt()

                    return Friends
                }

                override fun newArray(size: Int): Array<Friends?> = arrayOfNulls(size)
            }

        }

        data object Parents : SocialRole() {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR = object : Parcelable.Creator<Parents> {
                override fun createFromParcel(parcel: Parcel): Parents {
                    // Consumes the marker written by writeToParcel
                    parcel.readInt()

                    return Parents
                }

                override fun newArray(size: Int): Array<Parents?> = arrayOfNulls(size)
            }

        }

    }

    // Profile dialogs that ProfileNavigator shows (ProfileRouter); the fields are what each
    // dialog reads back or hands to its wording.
    @Parcelize data class PictureImportantPADialog2(val isAvatarSelected: Boolean) : DialogAction()
    /**
     * The counterpart of PictureImportantPADialog2, with the same single flag.
     */
    @Parcelize data class PictureImportantBSDialog2(val isAvatarSelected: Boolean) : DialogAction()
    /**
     * facebookId may be null, while the two flags are always present.
     */
    @Parcelize data class EmailAlreadyExistRedirectDialog(
        val facebookId: String?,
        val isPhoneVerified: Boolean,
        val hasRedirect: Boolean,
    ) : DialogAction()
    /**
     * Carries only the redirect flag.
     */
    @Parcelize data class PhoneAlreadyExistRedirectDialog(val hasRedirect: Boolean) : DialogAction()
    @Parcelize data object FacebookAlreadyExistRedirectDialog : DialogAction()
    // Unbooking report of a sybebex application (AppNavigator.openReport, ReportNavigator).
    @Parcelize data class ReportUnbookDialog2(val userId: Int, val sybebexId: Int, val applicationId: Int) : DialogAction()

    // The roads ActionDispatcher routes that no screen builds yet; each holds the fields its
    // branch reads.
    @Parcelize data object TagPunctualBSDialog : DialogAction()
    /**
     * The remaining field-less tags are each a Parcelize data object compared by type.
     */
    @Parcelize data object TagHolidayBSDialog : DialogAction()
    @Parcelize data object TagFavoriteBSDialog : DialogAction()
    @Parcelize data object TagFullBSDialog : DialogAction()
    @Parcelize data object TagHiddenBSDialog : DialogAction()
    /**
     * addressId may be null, while both flags are required.
     */
    @Parcelize data class PlaceList(val isDefaultMode: Boolean, val addressId: Int?, val isFiltering: Boolean) : DialogAction()
    /**
     * Has the same fields as Map, but under Parcelize, which handles the nullable doubles itself.
     */
    @Parcelize data class MapLocation(val lat: Double?, val lng: Double?, val isMarkerPresent: Boolean) : DialogAction()
    @Parcelize data class SybebexSummary(val sybebexId: Int) : DialogAction()
    @Parcelize data class SubscriptionInfo(val sybebexType: SybebexType?) : DialogAction()
    @Parcelize data class CommunityCategory(val category: CommunityListType) : DialogAction()
    @Parcelize data class RequestDetails(val requestId: Int) : DialogAction()
    @Parcelize data class RequestEdit(val requestId: Int) : DialogAction()
    @Parcelize data class RequestCancel(val requestId: Int) : DialogAction()
    @Parcelize data object RequestCreate : DialogAction()
    @Parcelize data class RequestDuplicate(val requestId: Int) : DialogAction()
    /**
     * Five field-less tabs; a when over RequestTab without an else branch must name all five.
     */
    sealed class RequestTab : DialogAction() {
        @Parcelize data object Current : RequestTab()
        @Parcelize data object Past : RequestTab()
        @Parcelize data object Archived : RequestTab()
        @Parcelize data object Cancelled : RequestTab()
        @Parcelize data object Pending : RequestTab()
    }
    @Parcelize data object ChildList : DialogAction()
    @Parcelize data class ChildEdit(val childId: Int, val position: Int) : DialogAction()
    @Parcelize data class ChildAdd(val familyId: Int, val position: Int) : DialogAction()
    @Parcelize data object ChildrenInfo : DialogAction()
    /**
     * The birthday goes through BirthdayParceler, as in EditChild, while childId and isEditable
     * use the generated code.
     */
    @Parcelize data class ChildBirthday(
        val childId: Int,
        val birthDate: @WriteWith<BirthdayParceler> LocalDateTime?,
        val isEditable: Boolean,
    ) : DialogAction()
    @Parcelize data class ChildDelete(val childId: Int) : DialogAction()
    @Parcelize data class ProfileDetails(val userId: Int) : DialogAction()
    @Parcelize data class ProfileReviews(val userId: Int, val reviewId: Int?, val isOwnProfile: Boolean) : DialogAction()
    @Parcelize data class ProfilePhotos(val userId: Int) : DialogAction()
    @Parcelize data class ProfileReport(val userId: Int) : DialogAction()
    @Parcelize data class ProfileBlock(val userId: Int) : DialogAction()
    @Parcelize data class Conversation(val userId: Int) : DialogAction()
    @Parcelize data object ConversationList : DialogAction()
    @Parcelize data object ConversationArchive : DialogAction()
    @Parcelize data object BookingList : DialogAction()
    /**
     * children may be null or empty, and Parcelize keeps the two cases apart.
     */
    @Parcelize data class BookingCreate(
        val sybebexId: Int,
        val date: String?,
        val addressId: Int?,
        val isRecurrent: Boolean,
        val children: List<Int>?,
    ) : DialogAction()
    /**
     * Has the same fields as BookingCreate, kept as a separate type.
     */
    @Parcelize data class BookingEdit(
        val sybebexId: Int,
        val date: String?,
        val addressId: Int?,
        val isRecurrent: Boolean,
        val children: List<Int>?,
    ) : DialogAction()
    /**
     * Three offers that share a nullable offerId, declared abstract so it can be read without
     * knowing the subclass.
     */
    sealed class SubscriptionOffer : DialogAction() {
        abstract val offerId: String?
        @Parcelize data class Upgrade(override val offerId: String?) : SubscriptionOffer()
        @Parcelize data class Renew(override val offerId: String?) : SubscriptionOffer()
        @Parcelize data class Purchase(override val offerId: String?) : SubscriptionOffer()
    }
    @Parcelize data object OnboardingStart : DialogAction()
    @Parcelize data object OnboardingResume : DialogAction()
    @Parcelize data object OnboardingSkip : DialogAction()
    @Parcelize data object FilterEdit : DialogAction()
    @Parcelize data object FilterReset : DialogAction()
    @Parcelize data object SearchOpen : DialogAction()
    /**
     * Five field-less payment methods, told apart by type.
     */
    sealed class PaymentMethods : DialogAction() {
        @Parcelize data object Card : PaymentMethods()
        @Parcelize data object BankTransfer : PaymentMethods()
        @Parcelize data object Voucher : PaymentMethods()
        @Parcelize data object Wallet : PaymentMethods()
        @Parcelize data object Default : PaymentMethods()
    }
    @Parcelize data class PaymentDetails(val paymentId: Int) : DialogAction()
    @Parcelize data class PaymentReceipt(val paymentId: Int) : DialogAction()
    @Parcelize data object PaymentHelp : DialogAction()
    @Parcelize data class PaymentAmount(val currency: String, val amount: String, val sybebexId: Int) : DialogAction()
    @Parcelize data object PaymentCards : DialogAction()
    @Parcelize data object PaymentHistory : DialogAction()
    @Parcelize data object PaymentBankAccount : DialogAction()
    @Parcelize data object PaymentKyc : DialogAction()
    @Parcelize data object PaymentPayout : DialogAction()
    @Parcelize data object PaymentPending : DialogAction()
    @Parcelize data object PaymentSettings : DialogAction()
    @Parcelize data class PaymentRefund(val paymentId: Int, val amount: String?, val reason: String?) : DialogAction()
    @Parcelize data object PaymentTerms : DialogAction()
    @Parcelize data object InvitationSend : DialogAction()
    @Parcelize data object InvitationAccept : DialogAction()
    @Parcelize data object MyProfile : DialogAction()
    @Parcelize data object ProfilePicture : DialogAction()
    @Parcelize data object PermissionSecondaryNetwork : DialogAction()
    @Parcelize data object ProfileVerification : DialogAction()
    @Parcelize data object ProfileIdentity : DialogAction()
    @Parcelize data class ProfileField(val field: String, val value: String?) : DialogAction()
    /**
     * Three field-less sign-in link targets.
     */
    sealed class SsoLink : DialogAction() {
        @Parcelize data object Facebook : SsoLink()
        @Parcelize data object Sms : SsoLink()
        @Parcelize data object Apple : SsoLink()
    }
    @Parcelize data object ProfileLanguage : DialogAction()
    @Parcelize data object ProfileNotifications : DialogAction()
    @Parcelize data object ProfilePassword : DialogAction()
    @Parcelize data object ProfileEmail : DialogAction()
    @Parcelize data object ProfilePhone : DialogAction()
    @Parcelize data object ProfileDelete : DialogAction()
    @Parcelize data class ProfileAvailability(val userId: Int, val day: Int, val slot: Int) : DialogAction()
    @Parcelize data class ProfileDescription(val text: String?) : DialogAction()
    @Parcelize data object ProfileLogout : DialogAction()
    @Parcelize data class CommunityThread(val threadId: Int) : DialogAction()
    @Parcelize data object CommunityHome : DialogAction()
    /**
     * Six field-less post kinds; each reads back as its own singleton.
     */
    sealed class CommunityPost : DialogAction() {
        @Parcelize data object Question : CommunityPost()
        @Parcelize data object Answer : CommunityPost()
        @Parcelize data object Review : CommunityPost()
        @Parcelize data object Report : CommunityPost()
        @Parcelize data object Comment : CommunityPost()
        @Parcelize data object Reply : CommunityPost()
    }
    @Parcelize data object CommunityRules : DialogAction()
    @Parcelize data class PlaceDetails(val placeId: Int) : DialogAction()
    @Parcelize data class PlaceEdit(val placeId: Int, val name: String?, val isDefault: Boolean) : DialogAction()
    @Parcelize data object PlaceAdd : DialogAction()
    @Parcelize data class PlacePicker(val title: String?, val placeId: Int?, val query: String?, val isRequired: Boolean) : DialogAction()
    @Parcelize data class ContactMail(val email: String?) : DialogAction()
    @Parcelize data class ContactPhone(val phone: String?, val name: String?) : DialogAction()
    @Parcelize data object RouteList : DialogAction()
    @Parcelize data class RouteDetails(val routeId: Int) : DialogAction()
    @Parcelize data class RouteEdit(val routeId: Int) : DialogAction()
    @Parcelize data class RouteShare(val routeId: Int) : DialogAction()
    @Parcelize data object SettingsHome : DialogAction()
    @Parcelize data object SettingsNotifications : DialogAction()
    @Parcelize data object SettingsLanguage : DialogAction()
    @Parcelize data object SettingsPrivacy : DialogAction()
    @Parcelize data object SettingsSecurity : DialogAction()
    @Parcelize data object SettingsAbout : DialogAction()
    @Parcelize data object SettingsHelp : DialogAction()
    @Parcelize data object SettingsTerms : DialogAction()
    @Parcelize data object SettingsLicenses : DialogAction()
    @Parcelize data object SettingsFeedback : DialogAction()
    @Parcelize data object InfoLegal : DialogAction()
    @Parcelize data object InfoPrivacy : DialogAction()
    /**
     * Inside Feedback, the name Payment refers to the nested object, not to DialogAction.Payment.
     */
    sealed class Feedback : DialogAction() {
        @Parcelize data object General : Feedback()
        @Parcelize data object Bug : Feedback()
        @Parcelize data object Idea : Feedback()
        @Parcelize data object Payment : Feedback()
        @Parcelize data object Account : Feedback()
        @Parcelize data object Support : Feedback()
    }
    /**
     * Both title and message may be null.
     */
    @Parcelize data class ConfirmDialog(val title: String?, val message: String?) : DialogAction()
    @Parcelize data class InfoDialog(val title: String?, val message: String?) : DialogAction()
    // A short notice shown over the anchor; duration is the snackbar length.
    sealed class Notice : DialogAction() {
        abstract val message: String?
        abstract val duration: Int
        /**
         * Each notice carries its own message and duration as constructor properties, which
         * Parcelize writes.
         */
        @Parcelize data class Success(override val message: String?, override val duration: Int) : Notice()
        @Parcelize data class Error(override val message: String?, override val duration: Int) : Notice()
        @Parcelize data class Warning(override val message: String?, override val duration: Int) : Notice()
        @Parcelize data class Info(override val message: String?, override val duration: Int) : Notice()
        @Parcelize data class Confirmation(override val message: String?, override val duration: Int) : Notice()
        @Parcelize data class Progress(override val message: String?, override val duration: Int) : Notice()
        @Parcelize data class ProgressDone(override val message: String?, override val duration: Int) : Notice()
        @Parcelize data class Network(override val message: String?, override val duration: Int) : Notice()
        @Parcelize data class Offline(override val message: String?, override val duration: Int) : Notice()
    }
    /**
     * content may be null.
     */
    @Parcelize data class Popup(val content: String?) : DialogAction()
    @Parcelize data object RateApp : DialogAction()
    /**
     * Two field-less store targets.
     */
    sealed class StoreLink : DialogAction() {
        @Parcelize data object Listing : StoreLink()
        @Parcelize data object Rating : StoreLink()
    }
    /**
     * url is required here, as in OpenExternalUrl, but the parcel code is generated.
     */
    @Parcelize data class ExternalLink(val url: String) : DialogAction()
    /**
     * A field-less Parcelize object.
     */
    @Parcelize data object SystemSettings : DialogAction()
    // Withdraw a babysitter's application to a sybebex (the action sheet's active button road).
    @Parcelize data class SybebexWithdrawDialog2(val sybebexId: Int, val intentId: Int) : DialogAction()
}
