package app.dialog7

import android.os.Parcel
import android.os.Parcelable
import datetime.Birthday
import parceling.DateTimeParcelizer

/**
 * Each subtype writes only its own fields and no type tag. A parcel can only be read back with the
 * CREATOR of the subtype that wrote it.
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

    data object DisableBookedDialog : ActionDispatcher() {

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

    data object DisableDeletedDialog : ActionDispatcher() {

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

    data object DisableFullDialog : ActionDispatcher() {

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

    data object PriceUnitDialog : ActionDispatcher() {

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

    data object SeenByDialog : ActionDispatcher() {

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

}
