/*
 * Describes a discount expansion that carries one of two name values, "discounts" or "discount",
 * plus an optional numeric limit, and has no nested expansions. Containment, path collection and
 * path building are delegated to ExpandHelper. Parceling writes the name value through
 * writeParcelable, then the limit behind a presence flag, and CREATOR must read those pieces in
 * exactly that order.
 */
package app.expand

import app.expand.Expand.ExpandName
import app.expand.Expand.ExpandHelper
import android.os.Parcel
import android.os.Parcelable

/**
 * Data class equality covers nameValue and limit; e.g. DiscountExpand(DiscountType, 10) differs
 * from DiscountExpand(DiscountType) because the second has a null limit.
 */
data class DiscountExpand(override val nameValue: DiscountNameValue, override val limit: Int? = null) : Parcelable, Expand {
    override val name: String = nameValue.name
    override val expands: ArrayList<Expand>? = null

    fun getPath() = ExpandHelper.toPath(this)

    override fun contains(expand: Expand): Boolean {
        return ExpandHelper.containsAll(this, expand)
    }

    override fun collectPaths(path: String, expand: Expand, paths: ArrayList<String>) {
        ExpandHelper.collectBranches(this, path, expand, paths)
    }

    /**
     * Two singleton subclasses follow, each parceled as a placeholder int and rebuilt as the same
     * object.
     */
    sealed class DiscountNameValue(name: String) : ExpandName(name) {

        object DiscountsType : DiscountNameValue("discounts"), Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DiscountsType) return false
                return true
            }

            override fun hashCode(): Int {
                return -266682137
            }

            override fun toString(): String {
                return "Discounts"
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<DiscountsType> = object : Parcelable.Creator<DiscountsType> {
                override fun createFromParcel(parcel: Parcel): DiscountsType {
                    parcel.readInt()
                    // Returns the existing object after consuming the placeholder, keeping
                    // type-based equality intact.
                    return DiscountsType
                }

                override fun newArray(size: Int): Array<DiscountsType?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object DiscountType : DiscountNameValue("discount"), Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DiscountType) return false
                return true
            }

            override fun hashCode(): Int {
                return 1376870668
            }

            override fun toString(): String {
                return "Discount"
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<DiscountType> = object : Parcelable.Creator<DiscountType> {
                override fun createFromParcel(parcel: Parcel): DiscountType {
                    parcel.readInt()
                    return DiscountType
                }

                override fun newArray(size: Int): Array<DiscountType?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name value goes first, so the reader restores it before it reaches the limit flag.
        dest.writeParcelable(nameValue, flags)
        // A leading 0 marks a missing limit, 1 is followed by the limit itself
        val limitValue = limit
        // For example, a limit of 5 writes 1 then 5 and a null limit writes only 0; a limit of 0
        // still writes 1 then 0, so it stays distinct from null.
        if (limitValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(limitValue)
        }
    }

    companion object CREATOR : Parcelable.Creator<DiscountExpand> {
        override fun createFromParcel(parcel: Parcel): DiscountExpand {
            // Kotlin evaluates arguments left to right, so the name value is read before the flag,
            // and the flag before the optional limit int, matching the write order.
            return DiscountExpand(
                parcel.readParcelable<DiscountNameValue>(javaClass.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<DiscountExpand?> {
            return arrayOfNulls(size)
        }
    }
}
