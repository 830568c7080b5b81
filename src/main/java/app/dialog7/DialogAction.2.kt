package app.dialog7

import android.os.Parcel
import android.os.Parcelable
import app.account.needsAttention
import app.model.Application2
import app.util.Birthday
import app.util.DateTimeParcelizer
import image.ImageUrl
import model.communitylist.CommunityListType

sealed class DialogAction : Parcelable {
    companion object CREATOR {
        // Applications that need attention open their own screen; everything else falls back to the default action.
        fun create(useDefault: Boolean, fromHome: Boolean, application: Application2?, actionId: Int): DialogAction {
            // The 0 fallback never reaches an ApplicationFrom action, because those branches
            // require a non-null application.
            val appId = application?.applicationId ?: 0
            return when {
                // useDefault is checked first, so it overrides an application that needs
                // attention.
                useDefault -> ActionDefault(actionId)
                application != null && application.needsAttention() -> {
                    // fromHome only chooses between the home and the application-list variant.
                    // Both carry the same appId.
                    when (fromHome) {
                        true -> ApplicationFrom.ApplicationFromHome(appId)
                        false -> ApplicationFrom.ApplicationFromApplicationList(appId)
                    }
                }
                else -> ActionDefault(actionId)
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
                return ChatContactBlockedDialog(imageUrl = ImageUrl.CREATOR.createFromParcel(parcel))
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
                    imageUrl = ImageUrl.CREATOR.createFromParcel(parcel),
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

}
