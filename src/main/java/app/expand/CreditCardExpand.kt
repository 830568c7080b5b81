/*
 * Represents the credit card expansion as a single shared object with a fixed name value, no
 * nested expansions and no limit. Containment, path collection and path building are passed to
 * ExpandHelper. Both the expand and its name value parcel as one placeholder int and deserialize
 * to the existing singleton, so identity and the type-based equals still hold after a round trip.
 */
package app.expand

import app.expand.Expand.ExpandName
import app.expand.Expand.ExpandHelper
import android.os.Parcel
import android.os.Parcelable

object CreditCardExpand : Parcelable, Expand {

    override val nameValue: CreditCardNameValue = CreditCardNameValue.CreditCardType
    override val name: String = nameValue.name
    /**
     * Null marks this expand as a leaf.
     */
    override val expands: ArrayList<Expand>? = null
    override val limit: Int? = null

    fun getPath() = ExpandHelper.toPath(this)

    override fun contains(expand: Expand): Boolean {
        return ExpandHelper.containsAll(this, expand)
    }

    override fun collectPaths(path: String, expand: Expand, paths: ArrayList<String>) {
        ExpandHelper.collectBranches(this, path, expand, paths)
    }

    sealed class CreditCardNameValue(name: String) : ExpandName(name) {
        /**
         * The only name value, carrying the string "credit_card".
         */
        object CreditCardType :
            CreditCardNameValue("credit_card"),
            Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CreditCardType) return false
                return true
            }

            override fun hashCode(): Int {
                return 1010735756
            }

            override fun toString(): String {
                return "CreditCard"
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CreditCardType> = object : Parcelable.Creator<CreditCardType> {
                override fun createFromParcel(parcel: Parcel): CreditCardType {
                    parcel.readInt()
                    // The discarded read keeps the parcel aligned with writeToParcel; no new
                    // instance is made.
                    return CreditCardType
                }

                override fun newArray(size: Int): Array<CreditCardType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Any CreditCardExpand is the singleton itself, so the type check alone decides equality, and
     * the constant hash below agrees with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardExpand) return false
        return true
    }

    override fun hashCode(): Int {
        return -997637848
    }

    override fun toString(): String {
        return "CreditCardExpand"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Placeholder payload; the CREATOR below reads it back only to keep the parcel position in
        // step.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CreditCardExpand> = object : Parcelable.Creator<CreditCardExpand> {
        override fun createFromParcel(parcel: Parcel): CreditCardExpand {
            parcel.readInt()
            return CreditCardExpand
        }

        override fun newArray(size: Int): Array<CreditCardExpand?> {
            return arrayOfNulls(size)
        }
    }
}
