package app.dialog7

import android.os.Parcel
import android.os.Parcelable
import app.model.Picture
import datetime.Birthday
import parceling.DateTimeParcelizer

/**
 * No subtype writes a tag naming itself, so whoever reads one back must already know which CREATOR
 * to use.
 */
sealed class ActionDispatcher : Parcelable {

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
