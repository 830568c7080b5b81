package app.dialog7

import android.os.Parcel
import android.os.Parcelable
import datetime.Birthday
import parceling.DateTimeParcelizer
import app.model.Picture
import app.dialog7.DialogAction.CalendarRoad

/**
 * Each subtype writes only its own fields and no type tag. A parcel can only be read back with the
 * CREATOR of the subtype that wrote it.
 *
 * No subtype writes a tag naming itself, so whoever reads one back must already know which CREATOR
 * to use.
 */
sealed class ActionDispatcher : Parcelable {

    companion object



    data class ActionsDialog
    constructor(
        val sybebexId: Int,
        val categoryId: Int?,
        val localStartTime: Birthday?,
        val nextLocalStartTime: Birthday?,
        val localEndTime: Birthday?,
        val isBooked: Boolean,
        val hasOptionEdit: Boolean,
        val hasOptionUnbook: Boolean,
        val hasOptionEnd: Boolean,
        val hasOptionDelete: Boolean,
        val hasOptionDuplicate: Boolean,
        val applicationId: Int?,
        val babysitterId: Int?,
        val calendarRoad: CalendarRoad
    ) : ActionDispatcher() {

        // The logged name carries a Sybebex prefix and differs from the class name, so logs
        // must be searched by this text.
        override fun toString() = "SybebexActionsDialog(sybebexId=$sybebexId, categoryId=$categoryId, " +
            "localStartTime=$localStartTime, nextLocalStartTime=$nextLocalStartTime, localEndTime=$localEndTime, " +
            "isBooked=$isBooked, hasOptionEdit=$hasOptionEdit, hasOptionUnbook=$hasOptionUnbook, " +
            "hasOptionEnd=$hasOptionEnd, hasOptionDelete=$hasOptionDelete, hasOptionDuplicate=$hasOptionDuplicate, " +
            "applicationId=$applicationId, babysitterId=$babysitterId, calendarRoad=$calendarRoad)"

        // The field order here is the wire format. createFromParcel below reads the same sequence,
        // so adding, removing or reordering a field must change both places together, or every
        // later field is read from the wrong position.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
            // A nullable Int is written as a presence flag, followed by the value only when
            // present. For example, null gives [0] and 42 gives [1, 42].
            if (categoryId == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(categoryId)
            }
            // The three times go through DateTimeParcelizer in this order, matching the three
            // DateTimeParcelizer.read calls in the creator.
            DateTimeParcelizer.write(localStartTime, out, flags)
            DateTimeParcelizer.write(nextLocalStartTime, out, flags)
            DateTimeParcelizer.write(localEndTime, out, flags)
            // Booleans are stored as the ints 1 or 0. The reader treats any nonzero value as true.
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
            // CalendarRoad writes its own fields last and is read back with CalendarRoad.CREATOR,
            // so it must stay at the end of both sequences.
            calendarRoad.writeToParcel(out, flags)
        }

        // Zero declares that the parcel holds no file descriptors or other special objects.
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = SybebexActionsDialogCreator()

            class SybebexActionsDialogCreator : Parcelable.Creator<ActionsDialog> {
                // Arguments are evaluated left to right, so their order is the read order and must
                // follow writeToParcel exactly. Each nullable Int consumes one int when null and
                // two when present.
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

    data class DeclineDialog
    constructor(
        val sybebexId: Int
    ) : ActionDispatcher() {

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

    data class DetailsDialog
    constructor(
        val sybebexId: Int
    ) : ActionDispatcher() {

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

    object DisableBookedDialog : ActionDispatcher() {

        override fun toString() = "SybebexDisableBookedDialog"

        /**
         * Every instance of this object is equal, so a constant hash stays consistent with equals.
         */
        override fun hashCode() = 249763952

        // Singleton: only a marker int is written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = SybebexDisableBookedDialogCreator()

        class SybebexDisableBookedDialogCreator : Parcelable.Creator<DisableBookedDialog> {
            // The marker int is read and discarded so the parcel position advances by the same
            // four bytes the writer added. The singleton is returned whatever the value.
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { DisableBookedDialog }

            override fun newArray(size: Int) = arrayOfNulls<DisableBookedDialog>(size)
        }
    }

    object DisableDeletedDialog : ActionDispatcher() {

        override fun toString() = "SybebexDisableDeletedDialog"

        override fun hashCode() = 1528973057

        /**
         * This is the same single marker int as the other singletons, and its creator reads it
         * back to keep positions aligned.
         */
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

    object DisableFullDialog : ActionDispatcher() {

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

    data class DisableInactiveDialog
    constructor(
        val inactiveReason: String?
    ) : ActionDispatcher() {

        override fun toString() = "SybebexDisableInactiveDialog(inactiveReason=$inactiveReason)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeString accepts null and readString returns null for it, so a missing reason
            // survives the round trip.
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

    data class HideDialog
    constructor(
        val sybebexId: Int
    ) : ActionDispatcher() {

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

    data class LockedDialog
    constructor(
        val sybebexId: Int
    ) : ActionDispatcher() {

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

    object PriceUnitDialog : ActionDispatcher() {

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

    object SeenByDialog : ActionDispatcher() {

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

    data class TagAllDialog
    constructor(
        val currentTagType: Int?,
        val currentTagSubject: String?,
        val oldTagSubject: String?
    ) : ActionDispatcher() {

        override fun toString() = "SybebexTagAllDialog(currentTagType=$currentTagType, " +
            "currentTagSubject=$currentTagSubject, oldTagSubject=$oldTagSubject)"

        // The order is flag-and-type, then current subject, then old subject, and createFromParcel
        // reads in the same order. A null type writes only the 0 flag.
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

    data class OpenExternalCalendar(
        val localStartDate: Birthday?,
        val localEndDate: Birthday?,
        val titleText: String,
        val descriptionText: String,
        val locationText: String,
        val isAllDay: Boolean,
        val timezone: String?
    ) : ActionDispatcher() {

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * This write order is the parcel layout, and createFromParcel reads it back in the same
         * order. Moving a field on only one side shifts every later read. Start date is written
         * before end date.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            DateTimeParcelizer.write(this.localStartDate, out, flags)
            DateTimeParcelizer.write(this.localEndDate, out, flags)
            out.writeString(this.titleText)
            out.writeString(this.descriptionText)
            out.writeString(this.locationText)
            // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
            out.writeInt(if (this.isAllDay) 1 else 0)
            // Only timezone may be null. It comes back null through readString, while the three
            // text fields above are read with !! and throw if null arrives.
            out.writeString(this.timezone)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OpenExternalCalendar> = object : Parcelable.Creator<OpenExternalCalendar> {
                override fun createFromParcel(parcel: Parcel): OpenExternalCalendar {
                    // Kotlin evaluates constructor arguments left to right, so the reads consume
                    // the parcel in the order writeToParcel produced it.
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
                    // Parcelable.Creator requires this. The array starts filled with nulls for the
                    // caller to populate.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Map(
        val lat: Double?,
        val lng: Double?,
        val isMarkerPresent: Boolean
    ) : ActionDispatcher() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each nullable Double is preceded by a presence int: 0 means null and no double follows,
         * 1 means a double follows. For example, lat = null, lng = 2.5 and a marker writes 0, 1,
         * 2.5, 1.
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
                    // Arguments are read left to right: lat's flag and value, then lng's, then the
                    // marker. The lat test (== 0 gives null) and the lng test (!= 0 gives a value)
                    // are the same rule written two ways.
                    return Map(if (parcel.readInt() == 0) null else parcel.readDouble(), if (parcel.readInt() != 0) parcel.readDouble() else null, parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<Map?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class ImageActionsDialog(val picture: Picture, val hasDelete: Boolean) : ActionDispatcher() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Picture is written inline with no class name or null marker, so picture can never be
            // null here. It must be read back with Picture.CREATOR directly, as createFromParcel
            // does.
            this.picture.writeToParcel(out, flags)
            out.writeInt(if (this.hasDelete) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageActionsDialog> = object : Parcelable.Creator<ImageActionsDialog> {
                override fun createFromParcel(parcel: Parcel): ImageActionsDialog {
                    // This must consume exactly what Picture.writeToParcel wrote, or hasDelete is
                    // read from the wrong position.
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
     * Groups the picker sources. Each one is a stateless data object that parcels like the other
     * objects below.
     */
    sealed class PickerFromSource : ActionDispatcher() {

        data object PickerFromAvatar : PickerFromSource() {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * An object has no state, but one int is still written. The reader must consume it so
             * that anything written after it in the same parcel stays aligned.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PickerFromAvatar> = object : Parcelable.Creator<PickerFromAvatar> {
                override fun createFromParcel(parcel: Parcel): PickerFromAvatar {
                    // The value is discarded. Returning the existing instance keeps the object a
                    // single instance after unparcelling, so == and when-branches still match.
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

    data object KycForceDialog : ActionDispatcher() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This follows the same one-int layout as the picker objects. Its createFromParcel
            // must keep reading exactly one int.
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

    data object LoadingDialog : ActionDispatcher() {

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

    data object LogoutDialog : ActionDispatcher() {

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

    data object InfoLockedDialog : ActionDispatcher() {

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

    data object Onboarding : ActionDispatcher() {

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
}
