package app.dialog7

import android.os.Parcel
import android.os.Parcelable
import app.account.needsAttention
import app.model.Application2
import app.model.applicationId
import app.util.DateTimeParcelizer
import image.ImageUrl
import model.communitylist.CommunityListType
import app.date.Birthday
import app.parceler.BirthdayParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import kotlinx.parcelize.parcelableCreator

/**
 * Every subtype writes its own fields and reads them back through its own CREATOR. Read and write
 * orders must match field by field.
 */
sealed class DialogAction : Parcelable {

    object ActionPhoneVerify : DialogAction() {
        @JvmField
        val CREATOR = PhoneVerifyCreator()

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // marker value, the object carries no state
        }

        override fun describeContents(): Int = 0
        class PhoneVerifyCreator : Parcelable.Creator<ActionPhoneVerify> {
            override fun createFromParcel(source: Parcel): ActionPhoneVerify {
                source.readInt() // consume the marker value
                // Unparcelling returns the existing singleton, so identity checks still hold after
                // a round trip.
                return ActionPhoneVerify
            }

            override fun newArray(size: Int): Array<ActionPhoneVerify?> = arrayOfNulls(size)
        }

        /**
         * Any ActionPhoneVerify counts as equal. The constant hashCode below stays consistent with
         * that.
         */
        override fun equals(arg: Any?): Boolean {
            if (this === arg) return true
            if (arg !is ActionPhoneVerify) return false
            return true
        }

        /**
         * A fixed value is enough because all instances are equal.
         */
        override fun hashCode(): Int {
            return 1467520227
        }

        override fun toString(): String = "ActionPhoneVerify"
    }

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
            /**
             * firstName is non-null, so writeToParcel always writes a string and the !! holds for
             * data this class wrote itself.
             */
            override fun createFromParcel(source: Parcel): ApplicationAcceptPADialog =
                    ApplicationAcceptPADialog(source.readInt(), source.readString()!!)

            override fun newArray(size: Int): Array<ApplicationAcceptPADialog?> = arrayOfNulls(size)
        }
    }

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

    data class AddressList(val isDefaultMode: Boolean, val startAddressId: Int) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = AddressListCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Parcel has no boolean write here, so the flag is stored as 1/0 and read back as !=
            // 0.
            dest.writeInt(if (isDefaultMode) 1 else 0)
            dest.writeInt(startAddressId)
        }

        override fun describeContents(): Int = 0
        class AddressListCreator : Parcelable.Creator<AddressList> {
            /**
             * Reads come in write order: isDefaultMode first, then startAddressId.
             */
            override fun createFromParcel(source: Parcel): AddressList =
                    AddressList(source.readInt() != 0, source.readInt())

            override fun newArray(size: Int): Array<AddressList?> = arrayOfNulls(size)
        }
    }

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

    data class SybebexActionUnbookDialog(val sybebexId: Int, val applicationId: Int, val userId: Int) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = SybebexActionUnbookDialogCreator()
        }

        /**
         * createFromParcel reads these three ints positionally in the same order. Swapping two of
         * them would silently mix up the ids.
         */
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
            // A flag is written instead of a sentinel id, so every Int stays a valid
            // applicationId.
            if (applicationId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(applicationId)
            }
            // A null list and an empty list stay distinct: null writes a single 0, while empty
            // writes 1 and then a size of 0.
            if (weekDays == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(weekDays.size)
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
            /**
             * A Parcel carries no field names, so each read here has to line up with the matching
             * write in writeToParcel.
             */
            override fun createFromParcel(source: Parcel): Apply {
                val sybebexId = source.readInt()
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
                    // Only the count written by writeToParcel is read back, so the loop consumes
                    // exactly the list's elements.
                    val size = source.readInt()
                    weekDays = ArrayList(size)
                    repeat(size) {
                        weekDays.add(source.readInt())
                    }
                }
                // Kotlin evaluates arguments left to right, which keeps these three reads in the
                // order hasDeclarationDesired, hasChildren, hasDescription.
                return Apply(sybebexId, applicationId, weekDays,
                        source.readInt() != 0, source.readInt() != 0, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Apply?> = arrayOfNulls(size)
        }
    }

    /**
     * The two subclasses share a single-int parcel format but have separate CREATORs. The concrete
     * class therefore decides which one is restored.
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
     * This empty companion gives extension functions a receiver, so they can be called as
     * DialogAction.someName(...).
     */
    companion object Companion {
        // Opens the application screen when the application needs attention, the default action otherwise.
        fun create(isDefault: Boolean, isHome: Boolean, application: Application2?, defaultId: Int): DialogAction {
            // The 0 fallback never reaches an ApplicationFrom, because those are only built when
            // application is non-null.
            val applicationId = application?.applicationId ?: 0
            // isDefault takes precedence, so the application is not checked at all in that case.
            return if (isDefault) {
                ActionDefault(defaultId)
            } else {
                // A null application falls through to the default action, just as one that needs
                // no attention does.
                if (application != null && application.needsAttention()) {
                    // isHome selects only the concrete subtype. Both carry the same applicationId.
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

    data class ChatContactBlockedDialog(val imageUrl: ImageUrl) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // ImageUrl is written inline, without a class name, so it has to be read back with
            // ImageUrl.CREATOR at the same position and not with readParcelable.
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

    data class ChatContactOptionDialog(
        val imageUrl: ImageUrl,
        val userTelephone: String?,
        val userFullName: String?
    ) : DialogAction() {
        /**
         * The field order here is the order createFromParcel reads in: imageUrl, then telephone,
         * then full name.
         */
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

    data class ChildActionsDialog(
        val childId: Int?,
        val firstName: String?,
        val birthday: Birthday?,
        val pictureId: Int?,
        val defaultPictureUrl: String?
    ) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // A nullable Int is written as a presence flag followed by the value, so null writes
            // just [0] and 7 writes [1, 7]. createFromParcel reads the flag first and reads the
            // value only when the flag is non-zero.
            if (childId == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(childId)
            }
            out.writeString(firstName)
            // The birthday goes between firstName and pictureId and is read back with
            // DateTimeParcelizer.create at the same position.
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
                // Reads must follow the exact order used in writeToParcel: childId, firstName,
                // birthday, pictureId, defaultPictureUrl. Any change on one side must be mirrored
                // on the other, or every later field is misread.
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

    data class CommunityList(val communityListType: CommunityListType) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable stores the class name with the value. readParcelable needs a class
            // loader that can resolve it, and it is asserted non-null because a null value is
            // never written here.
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

    data object CommunityScan : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // A data object has no fields, but it still writes one placeholder Int.
            // createFromParcel reads that Int back and discards it, so both sides consume the same
            // number of bytes.
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<CommunityScan> = object : Parcelable.Creator<CommunityScan> {
            override fun createFromParcel(parcel: Parcel): CommunityScan {
                // This read consumes the placeholder written by writeToParcel. Remove it only
                // together with that write.
                @Suppress("UNUSED_VARIABLE")
                val no_data_in_parcel = parcel.readInt()

                return CommunityScan
            }

            override fun newArray(size: Int): Array<CommunityScan?> = arrayOfNulls(size)
        }
    }

    data class CommunitySearch(val query: String, val without: List<String>?, val role: String?) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(query)
            // A null list is written as a -1 length, and createStringArrayList turns that back
            // into null. An empty list comes back as an empty ArrayList.
            out.writeStringList(without)
            out.writeString(role)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<CommunitySearch> {
            override fun createFromParcel(parcel: Parcel): CommunitySearch {
                // query is non-null in the constructor, so readString is asserted non-null. role
                // and without stay nullable on both sides.
                return CommunitySearch(
                    query = parcel.readString()!!,
                    without = parcel.createStringArrayList(),
                    role = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CommunitySearch?> = arrayOfNulls(size)
        }
    }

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
                // currency and iban are non-null properties, so the asserted reads hold as long as
                // the write order above is kept.
                return ConfirmBankAccountDialog(
                    currency = parcel.readString()!!,
                    iban = parcel.readString()!!,
                    accountNumber = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ConfirmBankAccountDialog?> = arrayOfNulls(size)
        }
    }

    data object CreditCardDeleteDialog : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // This is the same placeholder Int as in CommunityScan, read back and dropped by
            // createFromParcel.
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

    data class CreditCardGeneration(val showCreditCardDialog: Boolean = false) : DialogAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The Boolean is stored as 1 or 0. Any non-zero value reads back as true.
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


    @Parcelize
    data class ProjectCommentUserDialog(
        val otherUserChatTube: ChatTube,
        val chatCardType: ChatCardType?,
    ) : DialogAction()


    @Parcelize
    data class ContainerActionsDialog(
        val containerId: String,
        val linkedSybebexId: Int?,
        val conversationId: String?,
        val hasBeenReviewed: Boolean,
    ) : DialogAction()


    @Parcelize
    data class BookChildAvatarActionsDialog(
        val currentMainChildPictureId: Int?,
    ) : DialogAction()

















    @Parcelize
    data class AnswersRoute(
        val categoryId: Int,
    ) : DialogAction()


    @Parcelize
    data class RateDisplayRoute(
        val page: Int,
        val keyword: String?,
        val origin: String?,
        val discountId: String?,
    ) : DialogAction()


    @Parcelize
    data class DuplicateSybebex(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class CreditCardModifyDialog(
        val creditCardBrand: String?,
        val creditCardId: Int?,
        val creditCardLastFourDigits: String?,
    ) : DialogAction()


    @Parcelize
    data class EditSybebex(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class ReplyRoute(
        val sybebexId: Int,
    ) : DialogAction()


    @Parcelize
    data class ListingElement(
        val id: String,
        val invitations: String,
    ) : DialogAction()


    @Parcelize
    data class SybebexRoute(
        val alertReminderOption: NotificationReminderOption,
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class MatchRoute(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class ConversationRoute(
        val alertReminderOption: NotificationReminderOption,
        val sybebexId: Int,
        val invitationId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class BookingRoad(
        val categoryId: Int,
    ) : DialogAction()


    @Parcelize
    data class BookingRoadUpdate(
        val chatTubeId: String,
        val categoryId: Int,
    ) : DialogAction()



    /**
     * Renew and ModifyAndRenew share one parent, so a when over DialogAction can treat them as a
     * single branch.
     */
    sealed class Route : DialogAction() {
        @Parcelize
        data class RenewRoute(
            val sybebexId: Int,
            val categoryId: Int?,
            val prefillSybebexRequest: Boolean,
        ) : Route()

        @Parcelize
        data class ModifyAndRenewRoute(
            val sybebexId: Int,
            val categoryId: Int?,
            val prefillSybebexRequest: Boolean,
        ) : Route()
    }

    @Parcelize
    data class MatchListRoute(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()

    /**
     * A when over this group must cover MyKidSet, DontKnow and Nevermind. Only the first two carry
     * a categoryId.
     */
    sealed class SelectTutoringForCategoryOption : DialogAction() {
        @Parcelize
        data class MyKidSet(val categoryId: Int) : SelectTutoringForCategoryOption()

        @Parcelize
        data class DontKnow(val categoryId: Int) : SelectTutoringForCategoryOption()

        @Parcelize
        data object Nevermind : SelectTutoringForCategoryOption()
    }


    @Parcelize
    data object CreditCardObsoleteDialog : DialogAction()


    @Parcelize
    data object EditPayDaysDialog : DialogAction()


    /**
     * The clauses carry no data, so each one is identified only by its type.
     */
    sealed class AgreementClause : DialogAction() {
        @Parcelize data object PaidVacationExclusion : AgreementClause()
        @Parcelize data object BabysitterCancelFee : AgreementClause()
        @Parcelize data object ParentCancelFee : AgreementClause()
        @Parcelize data object HandlingCharge : AgreementClause()
        @Parcelize data object MinimumHours : AgreementClause()
    }

    @Parcelize
    data class CreateGroupChannelUserSelectDialog(
        val conversationId: String,
        val chatType: InboxTabName?,
    ) : DialogAction()


    @Parcelize
    data object AnswersActionsDialog : DialogAction()



    @Parcelize
    data object CurrencyDialog : DialogAction()


    sealed class DiscountRoad : DialogAction() {
        /**
         * Declared on the group so callers can read discountId from any DiscountRoad without
         * matching the concrete subtype.
         */
        abstract val discountId: String?
        @Parcelize data class All(override val discountId: String?) : DiscountRoad()
        @Parcelize data class Subscription(override val discountId: String?) : DiscountRoad()
        @Parcelize data class Payment(override val discountId: String?) : DiscountRoad()
    }


    @Parcelize
    data class EditChild(
        val childId: Int?,
        val firstName: String?,
        val birthday: @WriteWith<BirthdayParceler> Birthday?,
        val pictureId: Int?,
        val defaultPictureUrl: String?,
    ) : DialogAction()


    @Parcelize
    data object AddChild : DialogAction()


    @Parcelize
    data class OldPasswordRequired(
        val redirectRoute: Screen,
    ) : DialogAction()

    /**
     * Unlike the other nested sealed groups, this one is annotated itself; its objects are
     * annotated as well.
     */
    @Parcelize
    sealed class DuplicateFromRoad : DialogAction() {
        @Parcelize data object DuplicateFromSMS : DuplicateFromRoad()
        @Parcelize data object DuplicateFromApple : DuplicateFromRoad()
        @Parcelize data object DuplicateFromFacebook : DuplicateFromRoad()
     }




    @Parcelize
    data object HappyWithChatTube : DialogAction()

    /**
     * Tags without data are objects, yet each still writes exactly one int, the same count
     * UserDetailsDialogTag and TrustUserDialogTag write for their id.
     */
    object TrustExplanationDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustExplanationDialogTag> {
            override fun createFromParcel(parcel: Parcel): TrustExplanationDialogTag {
                // The placeholder int written by writeToParcel is read here and dropped, which
                // moves the parcel position past it. If this read is removed while writeToParcel
                // still writes, those four bytes are left for the next reader of the parcel to
                // consume.
                parcel.readInt()
                // Returning the existing object instead of building a new one keeps a single
                // instance per process, so identity checks and when branches still match after a
                // parcel round trip.
                return TrustExplanationDialogTag
            }
            override fun newArray(size: Int): Array<TrustExplanationDialogTag?> {
                // Returns an all-null array of the requested length, or an empty one for size 0.
                // The slots are filled later by the caller.
                return arrayOfNulls(size)
            }
        }
        /**
         * Zero because nothing written to the parcel is a file descriptor.
         */
        override fun describeContents(): Int = 0
        /**
         * Every singleton tag writes the same placeholder value 1, so the payload alone cannot
         * tell tags apart. The CREATOR that reads it decides which object comes back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        /**
         * Equality is by type alone, since the object carries no state to compare.
         */
        override fun equals(other: Any?): Boolean = this === other || other is TrustExplanationDialogTag
        /**
         * A fixed constant rather than an identity hash, so the value is the same in every process
         * and after unparceling. Any constant satisfies the contract here, because equals only
         * accepts this type.
         */
        override fun hashCode(): Int = 189575959
        /**
         * The printed text drops the Tag suffix of the object name.
         */
        override fun toString(): String = "TrustExplanationDialog"
    }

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

    class UserDetailsDialogTag(
        val userId: Int
    ) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UserDetailsDialogTag> {
                override fun createFromParcel(parcel: Parcel): UserDetailsDialogTag {
                    // Reads exactly one int, matching the single writeInt in writeToParcel. A
                    // field added later must be written and read in the same order on both sides.
                    return UserDetailsDialogTag(parcel.readInt())
                }
                override fun newArray(size: Int): Array<UserDetailsDialogTag?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents(): Int = 0
        /**
         * Any Int id, including zero or a negative value, round-trips unchanged.
         */
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(userId) }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserDetailsDialogTag) return false
            // Equality needs both the same type and the same userId. UserDetailsDialogTag(7)
            // equals another UserDetailsDialogTag(7), but it does not equal TrustUserDialogTag(7).
            return userId == other.userId
        }
        /**
         * The hash is the id itself, so UserDetailsDialogTag(7) hashes to 7. TrustUserDialogTag(7)
         * gets the same hash but is still unequal, and hash-based collections settle such cases
         * with equals.
         */
        override fun hashCode(): Int = userId
        /**
         * The id appears in the text, so two tags with different ids log differently even though
         * both are the same type.
         */
        override fun toString(): String = "UserDetails(userId=$userId)"
    }

    class TrustUserDialogTag(
        val userId: Int
    ) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TrustUserDialogTag> {
                override fun createFromParcel(parcel: Parcel): TrustUserDialogTag {
                    // Mirrors writeToParcel: one int, taken as the userId.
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
            // Same rule as UserDetailsDialogTag: equal only by type and userId, with no cross-type
            // equality.
            return userId == other.userId
        }
        override fun hashCode(): Int = userId
        override fun toString(): String = "TrustUserDialog(userId=$userId)"
    }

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
        /**
         * The capitalisation differs from the object name (PADialog in the text, PaDialog in the
         * name), so log searches must use this spelling.
         */
        override fun toString(): String = "TagTutoringPADialog"
    }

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
        /**
         * The text uses BSDialog while the object name uses BsDialog.
         */
        override fun toString(): String = "TagTutoringBSDialog"
    }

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
        /**
         * The printed text differs from the object name, so logs show this string rather than
         * TagPartnerPA.
         */
        override fun toString(): String = "NorthwindPA"
    }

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
        /**
         * As with TagPartnerPA, log output uses this string, not the object name TagPartnerBS.
         */
        override fun toString(): String = "NorthwindBS"
    }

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
        start: Birthday?,
        end: Birthday?,
        title: String,
        description: String,
        address: String,
        val timezone: String?,
        coveringCertificate: Boolean,
    ) : DialogAction() {
        val localStartDate: Birthday? = start
        val localEndDate: Birthday? = end
        val titleText: String = title
        val descriptionText: String = description
        val locationText: String = address
        // A holiday cover is shown as an all-day event.
        val isAllDay: Boolean = coveringCertificate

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

        override fun toString() = "CalendarRoad(localStartDate=$localStartDate, localEndDate=$localEndDate, " +
            "titleText=$titleText, descriptionText=$descriptionText, locationText=$locationText, " +
            "timezone=$timezone, isAllDay=$isAllDay)"

        companion object CREATOR : Parcelable.Creator<CalendarRoad> {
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

    /**
     * Opens a channel's details: by the channel's id, or by its application's id when the channel
     * id is not known yet.
     */
    sealed class ChannelDetailsDialog : DialogAction() {
        data class ChannelDetailsChannel(val channelId: Int) : ChannelDetailsDialog() {
            companion object {
                @JvmField
                val CREATOR = ChannelDetailsChannelCreator()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(channelId)
            }

            override fun describeContents(): Int = 0
            class ChannelDetailsChannelCreator : Parcelable.Creator<ChannelDetailsChannel> {
                override fun createFromParcel(source: Parcel): ChannelDetailsChannel =
                        ChannelDetailsChannel(source.readInt())

                override fun newArray(size: Int): Array<ChannelDetailsChannel?> = arrayOfNulls(size)
            }
        }

        data class ChannelDetailsApplication(val applicationId: Int) : ChannelDetailsDialog() {
            companion object {
                @JvmField
                val CREATOR = ChannelDetailsApplicationCreator()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(applicationId)
            }

            override fun describeContents(): Int = 0
            class ChannelDetailsApplicationCreator : Parcelable.Creator<ChannelDetailsApplication> {
                override fun createFromParcel(source: Parcel): ChannelDetailsApplication =
                        ChannelDetailsApplication(source.readInt())

                override fun newArray(size: Int): Array<ChannelDetailsApplication?> = arrayOfNulls(size)
            }
        }
    }
}
