/*
 * Builds the parameter objects a control panel repository receives for loading, creating and
 * updating one user's panel settings. A single FrontSourceExpand is the default for all three
 * classes, reached through several aliasing properties. It is assembled from two
 * ControlPanelExpand halves that both target AddressSelector. Each class writes its fields into an
 * Android Parcel, putting a leading 0 or 1 before each optional number and the optional Boolean.
 * Its CREATOR reads them back in the same order. Equality and hashing cover every constructor
 * field, the expand included.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.AddressExpand
import app.expand.ControlPanelExpand
import app.expand.FrontSourceExpand

object ParcelConfigs {

    /**
     * Each half gets its own ControlPanelExpand, and both are built with the AddressSelector
     * target. The properties below all refer to this one instance.
     */
    private val defaultExpand = FrontSourceExpand(
        ControlPanelExpand(
            AddressExpand(
                AddressExpand.AddressTarget.AddressSelector
            )
        ),
        ControlPanelExpand(
            AddressExpand(
                AddressExpand.AddressTarget.AddressSelector
            )
        )
    )

    /**
     * Object properties initialize in the order they are written, and each alias here reads the
     * one declared before it, so these lines must stay below defaultExpand. As a result, GetParam,
     * PostParams and PutParams all default to the same FrontSourceExpand instance.
     */
    val sharedExpand = defaultExpand
    val pairExpand = sharedExpand
    val getExpand = pairExpand

    /** The expand the control panel view model matches its results against. */
    val expand = sharedExpand

    /**
     * Parameters for loading one user's control panel. As an ExpandableConfig it also exposes an
     * item key.
     */
    class GetParam(
        val userId: Int,
        override val value: FrontSourceExpand = sharedExpand
    ) : ConfigBase, ExpandableConfig {
        override val expand: FrontSourceExpand get() = value

        /**
         * The key is built from the user id on every read: userId 5 gives "control_panel_5".
         */
        override val itemId: String get() = "control_panel_$userId"

        /**
         * The expand is left out of this text, so two params that differ only in expand print the
         * same.
         */
        override fun toString() =
            "ControlPanelRepositoryConfig.GetParam(userId=$userId)"

        override fun describeContents(): Int = 0

        /**
         * Writes userId and then the expand. createFromParcel reads them back in that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userId)
            value.writeToParcel(out, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetParam) return false
            if (userId != other.userId) return false
            if (value != other.value) return false

            return true
        }

        /**
         * Folds in userId and the expand with a factor of 31, matching the two fields that equals
         * compares.
         */
        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + value.hashCode()
            return result
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetParam> = object : Parcelable.Creator<GetParam> {
                override fun createFromParcel(parcel: Parcel) = GetParam(
                    parcel.readInt(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<GetParam>(size)
            }
        }
    }

    /**
     * Parameters for creating control panel settings. userId is required, while every filter field
     * and the Boolean may be null.
     */
    class PostParams(
        val userId: Int,
        val addressId: Int?,
        val minPrice: Int?,
        val maxDistance: Int?,
        val maxApplication: Int?,
        val categories: String?,
        val isSybebexHiddenVisible: Boolean?,
        override val value: FrontSourceExpand = pairExpand
    ) : ConfigBase {
        override val expand: FrontSourceExpand get() = value

        override fun toString() = "ControlPanelRepositoryConfig.PostParams(" +
                "userId=$userId, " +
                "addressId=$addressId, " +
                "minPrice=$minPrice, " +
                "maxDistance=$maxDistance, " +
                "maxApplication=$maxApplication, " +
                "categories=$categories, " +
                "isSybebexHiddenVisible=$isSybebexHiddenVisible)"

        override fun describeContents(): Int = 0

        /**
         * Each nullable Int is written as a lone 0 flag when null, or as a 1 flag followed by the
         * value. For userId 3, addressId null and minPrice 100, the parcel starts 3, 0, 1, 100.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userId)
            if (addressId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(addressId)
            }
            if (minPrice == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(minPrice)
            }
            if (maxDistance == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(maxDistance)
            }
            if (maxApplication == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(maxApplication)
            }
            // writeString accepts null, so categories needs no presence flag, and readString
            // returns null on the reading side.
            out.writeString(categories)
            // When present, the Boolean becomes two ints: true is written as 1, 1 and false as 1,
            // 0. null is written as the single int 0.
            if (isSybebexHiddenVisible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isSybebexHiddenVisible) 1 else 0)
            }
            value.writeToParcel(out, flags)
        }

        /**
         * Compares every field, the expand included. Nullable fields match when both sides are
         * null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostParams) return false

            if (userId != other.userId) return false
            if (addressId != other.addressId) return false
            if (minPrice != other.minPrice) return false
            if (maxDistance != other.maxDistance) return false
            if (maxApplication != other.maxApplication) return false
            if (categories != other.categories) return false
            if (isSybebexHiddenVisible != other.isSybebexHiddenVisible) return false
            if (value != other.value) return false

            return true
        }

        /**
         * Null fields add 0 before the next multiplication by 31. This keeps the hash consistent
         * with equals, which treats two nulls as equal.
         */
        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + (addressId?.hashCode() ?: 0)
            result = 31 * result + (minPrice?.hashCode() ?: 0)
            result = 31 * result + (maxDistance?.hashCode() ?: 0)
            result = 31 * result + (maxApplication?.hashCode() ?: 0)
            result = 31 * result + (categories?.hashCode() ?: 0)
            result = 31 * result + (isSybebexHiddenVisible?.hashCode() ?: 0)
            result = 31 * result + value.hashCode()
            return result
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PostParams> =
                object : Parcelable.Creator<PostParams> {
                    // Arguments are evaluated left to right, so each flag read decides whether a
                    // value read follows it. Adding or reordering a field needs the same change in
                    // writeToParcel, or every later read shifts.
                    override fun createFromParcel(parcel: Parcel) = PostParams(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt() != 0,
                        FrontSourceExpand.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(size: Int) = arrayOfNulls<PostParams>(size)
                }
        }
    }

    /**
     * Parameters for updating an existing control panel, identified by controlPanelId. Beyond that
     * id, it has the same fields as PostParams, parceled the same way.
     */
    class PutParams(
        val controlPanelId: Int,
        val userId: Int,
        val addressId: Int?,
        val minPrice: Int?,
        val maxDistance: Int?,
        val maxApplication: Int?,
        val categories: String?,
        val isSybebexHiddenVisible: Boolean?,
        override val value: FrontSourceExpand = getExpand
    ) : ConfigBase {
        override val expand: FrontSourceExpand get() = value

        override fun toString() = "ControlPanelRepositoryConfig.PutParams(" +
                "controlPanelId=$controlPanelId, " +
                "userId=$userId, " +
                "addressId=$addressId, " +
                "minPrice=$minPrice, " +
                "maxDistance=$maxDistance, " +
                "maxApplication=$maxApplication, " +
                "categories=$categories, " +
                "isSybebexHiddenVisible=$isSybebexHiddenVisible)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // controlPanelId and userId are always present, so the reader takes two plain ints
            // before the first presence flag.
            out.writeInt(controlPanelId)
            out.writeInt(userId)
            if (addressId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(addressId)
            }
            if (minPrice == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(minPrice)
            }
            if (maxDistance == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(maxDistance)
            }
            if (maxApplication == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(maxApplication)
            }
            out.writeString(categories)
            if (isSybebexHiddenVisible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isSybebexHiddenVisible) 1 else 0)
            }
            value.writeToParcel(out, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PutParams) return false

            if (controlPanelId != other.controlPanelId) return false
            if (userId != other.userId) return false
            if (addressId != other.addressId) return false
            if (minPrice != other.minPrice) return false
            if (maxDistance != other.maxDistance) return false
            if (maxApplication != other.maxApplication) return false
            if (categories != other.categories) return false
            if (isSybebexHiddenVisible != other.isSybebexHiddenVisible) return false
            if (value != other.value) return false

            return true
        }

        /**
         * Starts from controlPanelId and folds userId in directly, since it cannot be null. The
         * nullable fields then add 0 when absent.
         */
        override fun hashCode(): Int {
            var result = controlPanelId
            result = 31 * result + userId
            result = 31 * result + (addressId?.hashCode() ?: 0)
            result = 31 * result + (minPrice?.hashCode() ?: 0)
            result = 31 * result + (maxDistance?.hashCode() ?: 0)
            result = 31 * result + (maxApplication?.hashCode() ?: 0)
            result = 31 * result + (categories?.hashCode() ?: 0)
            result = 31 * result + (isSybebexHiddenVisible?.hashCode() ?: 0)
            result = 31 * result + value.hashCode()
            return result
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PutParams> =
                object : Parcelable.Creator<PutParams> {
                    // Mirrors writeToParcel field by field. The Boolean is rebuilt as readInt() !=
                    // 0 after its presence flag, so the pair 1, 0 yields false and a lone 0 yields
                    // null.
                    override fun createFromParcel(parcel: Parcel) = PutParams(
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt() != 0,
                        FrontSourceExpand.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(size: Int) = arrayOfNulls<PutParams>(size)
                }
        }
    }
}
