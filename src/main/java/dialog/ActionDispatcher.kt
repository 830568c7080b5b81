package dialog

import app.account.SybebexType
import android.os.Parcel
import android.os.Parcelable
import app.model.Role

/**
 * Every subtype implements Parcelable by hand. In each one the read order in createFromParcel must
 * match the write order in writeToParcel field for field.
 */
sealed class ActionDispatcher : Parcelable {

    /**
     * The values come in as constructor arguments, not from the abstract properties, because a
     * subclass's overriding properties are still uninitialised while this superclass constructor
     * runs. Reading role or userId here would give null and 0. A null role appears in body as
     * "null".
     */
    sealed class Mail(osName: String, appVersion: String, role: Role?, userId: Int) : ActionDispatcher() {

        abstract val role: Role?

        abstract val userId: Int

        // Summary of the sender's environment, built from the constructor arguments
        private val body: String = "$osName $appVersion $role $userId"

        data class MailFromUpkeep(
            val osName: String,
            val appVersion: String,
            override val role: Role?,
            override val userId: Int
        ) : Mail(osName, appVersion, role, userId) {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(osName)
                parcel.writeString(appVersion)
                // Role is written inline after a 1/0 presence flag rather than with
                // writeParcelable. No class name goes into the parcel, so the reader must call
                // Role.CREATOR directly.
                role
                    ?.let {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                    ?: parcel.writeInt(0)
                parcel.writeInt(userId)
            }

            override fun describeContents(): Int = 0

            /**
             * Naming the companion CREATOR makes it the static CREATOR field of MailFromUpkeep.
             */
            companion object CREATOR : Parcelable.Creator<MailFromUpkeep> {
                override fun createFromParcel(parcel: Parcel): MailFromUpkeep {
                    // Arguments are evaluated left to right, which matches the write order: two
                    // strings, the role flag, the role only when the flag is 1, then userId. The
                    // !! throws if either string was written as null.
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

    }

    data class OpenExternalMap(val locationLat: Double?, val locationLng: Double?, val query: String?) : ActionDispatcher() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each coordinate is a presence int, followed by the double only when it is present.
            // For lat 48.5 and lng null, the parcel holds 1, 48.5, 0, then query.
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
                // In each argument readInt must come before readDouble, and lat before lng, to
                // mirror writeToParcel.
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

    data class OpenExternalPhone(val babysitterTelephone: String?, val babysitterFullName: String?) : ActionDispatcher() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString and readString both carry null, so the nullable fields round-trip
            // without presence flags.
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

    data class OpenExternalSMS(val babysitterTelephone: String?, val babysitterFullName: String?) : ActionDispatcher() {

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

    data object OpenExternalStore : ActionDispatcher() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The marker int 1 is the only payload. createFromParcel reads it back and returns the
            // existing singleton, so the two sides must change together.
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

    data object OpenExternalStoreRate : ActionDispatcher() {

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

    data class OpenExternalUrl(val url: String) : ActionDispatcher() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OpenExternalUrl> {
            override fun createFromParcel(parcel: Parcel): OpenExternalUrl {
                // The !! throws on a null string. url is non-null, so writeToParcel never writes
                // one.
                return OpenExternalUrl(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OpenExternalUrl?> = arrayOfNulls(size)
        }

    }

    data class Payment(val sybebexId: Int, val sybebexType: SybebexType?) : ActionDispatcher() {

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

    data object PermissionAddressBook : ActionDispatcher() {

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

    data object PermissionFacebook : ActionDispatcher() {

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

    sealed class SocialRole : ActionDispatcher() {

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

}
