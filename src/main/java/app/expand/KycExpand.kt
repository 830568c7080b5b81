/*
 * A parameterless singleton expand with one selector and no limit, which parcels as a single
 * marker int and unparcels to itself. Where the other singletons use a null expands list, this one
 * holds one empty ArrayList, created at initialisation and shared by every user of the singleton.
 * Anything added to that list is visible everywhere and is not carried through the parcel.
 * describe, contains and collectPaths only forward to the Expand defaults.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

object KycExpand: Expand {

    override val nameValue: KycTarget = KycTarget.KycSelector
    /**
     * Relies on nameValue being initialised first, since object properties are set in declaration
     * order.
     */
    override val name: String = nameValue.name
    override val limit: Int? = null
    override val expands: ArrayList<Expand> = ArrayList()
    override fun describe(): String {
        return super.describe()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KycExpand) return false

        return true
    }

    override fun hashCode(): Int {
        return -2009110582
    }

    /**
     * Sealed with the single KycSelector subtype; its toString, Kyc, differs from the name passed
     * to ExpandName.
     */
    sealed class KycTarget(name:String): Expand.ExpandName(name) {
        object KycSelector: KycTarget("kyc") {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is KycSelector) return false

                return true
            }

            override fun hashCode(): Int {
                return 885958996
            }

            override fun toString(): String {
                return "Kyc"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<KycSelector> = object : Parcelable.Creator<KycSelector> {

                override fun createFromParcel(parcel: Parcel): KycSelector {
                    parcel.readInt()
                    return KycSelector
                }

                override fun newArray(size: Int): Array<KycSelector?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun contains(expand: Expand): Boolean {
        return super.contains(expand)
    }

    override fun collectPaths(case: String, branch: Expand, collect: ArrayList<String>) {
        super.collectPaths(case, branch, collect)
    }


    override fun toString(): String {
        return "KycExpand"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<KycExpand> = object : Parcelable.Creator<KycExpand> {
        // Discards the marker int written by writeToParcel and hands back the one shared instance.
        override fun createFromParcel(parcel: Parcel): KycExpand {
            parcel.readInt()
            return KycExpand
        }
        override fun newArray(size: Int): Array<KycExpand?> = arrayOfNulls(size)
    }
}
