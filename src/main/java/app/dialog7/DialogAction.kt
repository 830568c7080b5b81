package app.dialog7

import android.os.Parcel
import android.os.Parcelable
import app.account.needsAttention
import app.model.Application2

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
                if (application != null && needsAttention(application)) {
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
}
