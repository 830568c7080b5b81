/*
 * Defines the parameter objects that describe a device for a create call (PostParams), an update
 * call (PutParams) and a single-device lookup (GetParams), plus the shared expand setting each one
 * carries. Each class is Parcelable, so it can cross Android process or component boundaries:
 * writeToParcel emits the fields in a fixed order and the matching CREATOR reads them back in that
 * same order. equals and hashCode compare every field, including expand, so two objects with the
 * same values match even after a parcel round trip. The write and read sides of each class must be
 * changed together, or restored objects will pick up shifted fields.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.DevicesExpand
import app.expand.FrontSourceExpand

/**
 * Singleton holding the default FrontSourceExpand and the three parameter classes that use it.
 */
object DeviceRepositoryConfig {
    /**
     * Built once when the object is first loaded; its two constructor arguments are both
     * DevicesExpand.
     */
    private val expandDefault = FrontSourceExpand(DevicesExpand, DevicesExpand)
    /**
     * expandPost, expandPut and expandGet each point back through this chain to the single
     * expandDefault instance, so every default below is that one object.
     */
    val expandPost = expandDefault
    val expandPut = expandPost
    val expandGet = expandPut

    /**
     * Field values for the create call; userId is the only non-null field, and expand defaults to
     * expandPut, which is expandDefault.
     */
    class PostParams(
        val userId: Int,
        val model: String?,
        val manufacturer: String?,
        val appVersion: String?,
        val timezone: String?,
        val locale: String?,
        val androidReferrer: String?,
        val os: String?,
        val osVersion: String?,
        val width: Int?,
        val height: Int?,
        val networkProvider: String?,
        val ip: String?,
        val deviceToken: String?,
        val fcmToken: String?,
        val advertisingId: String?,
        override val expand: FrontSourceExpand = expandPut
    ) : ParamsBase, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PostParams> = object : Parcelable.Creator<PostParams> {
                // Reads in exactly the order writeToParcel writes: one int, eight strings, two
                // flagged ints, five strings, then the expand object. Reading any field out of
                // order shifts every later value.
                override fun createFromParcel(parcel: Parcel) = PostParams(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )

                // Lets the platform allocate typed arrays when it unparcels a list of these
                // objects; each slot starts as null.
                override fun newArray(size: Int): Array<PostParams?> = arrayOfNulls(size)
            }
        }

        /**
         * Leaves out expand. timezone and locale are wrapped in single quotes, so a null one
         * prints as 'null' in quotes, while the other fields print bare.
         */
        override fun toString(): String {
            return "DeviceRepositoryConfig.PostParams(userId=$userId, model=$model, manufacturer=$manufacturer, appVersion=$appVersion, timezone='$timezone', locale='$locale', androidReferrer=$androidReferrer, os=$os, osVersion=$osVersion, width=$width, height=$height, networkProvider=$networkProvider, ip=$ip, deviceToken=$deviceToken, fcmToken=$fcmToken, advertisingId=$advertisingId)"
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        override fun describeContents() = 0
        /**
         * Compares every constructor field, including expand, so two objects built with different
         * expand values are unequal even when all device fields match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostParams) return false

            if (userId != other.userId) return false
            if (model != other.model) return false
            if (manufacturer != other.manufacturer) return false
            if (appVersion != other.appVersion) return false
            if (timezone != other.timezone) return false
            if (locale != other.locale) return false
            if (androidReferrer != other.androidReferrer) return false
            if (os != other.os) return false
            if (osVersion != other.osVersion) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (networkProvider != other.networkProvider) return false
            if (ip != other.ip) return false
            if (deviceToken != other.deviceToken) return false
            if (fcmToken != other.fcmToken) return false
            if (advertisingId != other.advertisingId) return false
            if (expand != other.expand) return false

            return true
        }

        /**
         * Folds each field in with the usual multiply-by-31 step, with a null field counting as 0.
         * For example, if every nullable field is null, the result is userId·31^16 +
         * expand.hashCode(), and it wraps silently on Int overflow. This uses the same fields as
         * equals, so equal objects give equal hashes.
         */
        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + (model?.hashCode() ?: 0)
            result = 31 * result + (manufacturer?.hashCode() ?: 0)
            result = 31 * result + (appVersion?.hashCode() ?: 0)
            result = 31 * result + (timezone?.hashCode() ?: 0)
            result = 31 * result + (locale?.hashCode() ?: 0)
            result = 31 * result + (androidReferrer?.hashCode() ?: 0)
            result = 31 * result + (os?.hashCode() ?: 0)
            result = 31 * result + (osVersion?.hashCode() ?: 0)
            result = 31 * result + (width?.hashCode() ?: 0)
            result = 31 * result + (height?.hashCode() ?: 0)
            result = 31 * result + (networkProvider?.hashCode() ?: 0)
            result = 31 * result + (ip?.hashCode() ?: 0)
            result = 31 * result + (deviceToken?.hashCode() ?: 0)
            result = 31 * result + (fcmToken?.hashCode() ?: 0)
            result = 31 * result + (advertisingId?.hashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            return result
        }

        /**
         * The write order here is the contract that CREATOR.createFromParcel depends on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(userId)
            parcel.writeString(model)
            parcel.writeString(manufacturer)
            parcel.writeString(appVersion)
            parcel.writeString(timezone)
            parcel.writeString(locale)
            parcel.writeString(androidReferrer)
            parcel.writeString(os)
            parcel.writeString(osVersion)
            // A nullable Int is written as a presence flag, 0 for null and 1 for present, followed
            // by the value only when it is present. The reader checks the flag before reading the
            // value, so a null width takes one int slot and a width of 1080 takes two.
            if (width == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(width) }
            if (height == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(height) }
            parcel.writeString(networkProvider)
            parcel.writeString(ip)
            parcel.writeString(deviceToken)
            parcel.writeString(fcmToken)
            parcel.writeString(advertisingId)
            // Written last, through its own Parcelable method, so FrontSourceExpand.CREATOR must
            // read it back as the final step.
            expand.writeToParcel(parcel, flags)
        }
    }

    /**
     * Same fields as PostParams, with deviceId placed first to identify the existing device.
     * expand defaults to expandGet, which is also expandDefault.
     */
    class PutParams(
        val deviceId: Int,
        val userId: Int,
        val model: String?,
        val manufacturer: String?,
        val appVersion: String?,
        val timezone: String?,
        val locale: String?,
        val androidReferrer: String?,
        val os: String?,
        val osVersion: String?,
        val width: Int?,
        val height: Int?,
        val networkProvider: String?,
        val ip: String?,
        val deviceToken: String?,
        val fcmToken: String?,
        val advertisingId: String?,
        override val expand: FrontSourceExpand = expandGet
    ) : ParamsBase, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PutParams> = object : Parcelable.Creator<PutParams> {
                // Reads deviceId and then userId as the first two ints. The remaining order
                // matches PostParams exactly, including the flagged width and height and the
                // trailing expand.
                override fun createFromParcel(parcel: Parcel) = PutParams(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )

                // Allocates a typed array of null slots for the platform's list unparcelling.
                override fun newArray(size: Int): Array<PutParams?> = arrayOfNulls(size)
            }
        }

        /**
         * Leaves out expand, and quotes only timezone and locale, in the same way as
         * PostParams.toString.
         */
        override fun toString(): String {
            return "DeviceRepositoryConfig.PutParams(deviceId=$deviceId, userId=$userId, model=$model, manufacturer=$manufacturer, appVersion=$appVersion, timezone='$timezone', locale='$locale', androidReferrer=$androidReferrer, os=$os, osVersion=$osVersion, width=$width, height=$height, networkProvider=$networkProvider, ip=$ip, deviceToken=$deviceToken, fcmToken=$fcmToken, advertisingId=$advertisingId)"
        }

        override fun describeContents() = 0
        /**
         * Compares deviceId first, then the same field set as PostParams, ending with expand.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PutParams) return false

            if (deviceId != other.deviceId) return false
            if (userId != other.userId) return false
            if (model != other.model) return false
            if (manufacturer != other.manufacturer) return false
            if (appVersion != other.appVersion) return false
            if (timezone != other.timezone) return false
            if (locale != other.locale) return false
            if (androidReferrer != other.androidReferrer) return false
            if (os != other.os) return false
            if (osVersion != other.osVersion) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (networkProvider != other.networkProvider) return false
            if (ip != other.ip) return false
            if (deviceToken != other.deviceToken) return false
            if (fcmToken != other.fcmToken) return false
            if (advertisingId != other.advertisingId) return false
            if (expand != other.expand) return false

            return true
        }

        /**
         * Seeds the hash with deviceId and then folds userId in as a plain Int before the nullable
         * fields. A null field counts as 0, and the result wraps on overflow.
         */
        override fun hashCode(): Int {
            var result = deviceId
            result = 31 * result + userId
            result = 31 * result + (model?.hashCode() ?: 0)
            result = 31 * result + (manufacturer?.hashCode() ?: 0)
            result = 31 * result + (appVersion?.hashCode() ?: 0)
            result = 31 * result + (timezone?.hashCode() ?: 0)
            result = 31 * result + (locale?.hashCode() ?: 0)
            result = 31 * result + (androidReferrer?.hashCode() ?: 0)
            result = 31 * result + (os?.hashCode() ?: 0)
            result = 31 * result + (osVersion?.hashCode() ?: 0)
            result = 31 * result + (width?.hashCode() ?: 0)
            result = 31 * result + (height?.hashCode() ?: 0)
            result = 31 * result + (networkProvider?.hashCode() ?: 0)
            result = 31 * result + (ip?.hashCode() ?: 0)
            result = 31 * result + (deviceToken?.hashCode() ?: 0)
            result = 31 * result + (fcmToken?.hashCode() ?: 0)
            result = 31 * result + (advertisingId?.hashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            return result
        }

        /**
         * Writes two ints and then follows the PostParams layout. This must stay in step with
         * CREATOR above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(deviceId)
            parcel.writeInt(userId)
            parcel.writeString(model)
            parcel.writeString(manufacturer)
            parcel.writeString(appVersion)
            parcel.writeString(timezone)
            parcel.writeString(locale)
            parcel.writeString(androidReferrer)
            parcel.writeString(os)
            parcel.writeString(osVersion)
            // Uses the presence-flag encoding: 0 for null, otherwise 1 followed by the value.
            if (width == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(width) }
            if (height == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(height) }
            parcel.writeString(networkProvider)
            parcel.writeString(ip)
            parcel.writeString(deviceToken)
            parcel.writeString(fcmToken)
            parcel.writeString(advertisingId)
            // Appended last, so the reader restores it after all the device fields.
            expand.writeToParcel(parcel, flags)
        }
    }

    /**
     * Identifies a single device by its id, with expand defaulting to expandPost, which is
     * expandDefault.
     */
    class GetParams(
        val deviceId: Int,
        override val expand: FrontSourceExpand = expandPost,
    ) : ExpandableConfig, Parcelable {

        /**
         * Computed on every access from deviceId, for example deviceId 42 gives "device_42". Two
         * GetParams with the same deviceId share an itemId even if their expand values differ.
         */
        override val itemId: String get() = "device_$deviceId"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetParams> = object : Parcelable.Creator<GetParams> {
                // Reads the int deviceId and then the expand object, matching the order of
                // writeToParcel below.
                override fun createFromParcel(parcel: Parcel) = GetParams(parcel.readInt(), FrontSourceExpand.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<GetParams>(size)
            }
        }

        /**
         * Shows only deviceId; expand is not printed.
         */
        override fun toString(): String {
            return "DeviceRepositoryConfig.GetParams(deviceId=$deviceId)"
        }

        /**
         * Returns 0 because nothing here is a file descriptor.
         */
        override fun describeContents() = 0

        /**
         * Requires both deviceId and expand to match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetParams) return false

            if (deviceId != other.deviceId) return false
            if (expand != other.expand) return false

            return true
        }

        /**
         * For deviceId 7 this gives 7·31 + expand.hashCode(), which is 217 plus the expand hash.
         */
        override fun hashCode(): Int {
            var result = deviceId
            result = 31 * result + expand.hashCode()
            return result
        }

        /**
         * Writes deviceId and then delegates to expand, the same two-step order the CREATOR reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(deviceId)
            expand.writeToParcel(parcel, flags)
        }
    }
}
