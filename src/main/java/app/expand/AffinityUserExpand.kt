/*
 * Describes a request expansion that carries only a name, either the user-affinity form or its
 * minus-prefixed form, with no nested expansions and no limit. Parcelling writes and reads that
 * name object alone, and equality and hashing depend on it alone, so two instances with the same
 * type are interchangeable.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class AffinityUserExpand(
    override val nameValue: AffinityUserType = AffinityUserType.UserAffinity
) : Expand {

    override val expands: ArrayList<Expand>? = null

    override val limit: Int? = null

    override val name: String = nameValue.name

    /**
     * The name is read back as a Parcelable through this class's loader, and `!!` throws if the
     * parcel held null in that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(AffinityUserExpand::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nameValue, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AffinityUserExpand) return false

        if (nameValue != other.nameValue) return false

        return true
    }

    override fun hashCode(): Int {
        return nameValue.hashCode()
    }

    override fun toString() = "AffinityUserExpand(nameValue=$nameValue)"

    companion object CREATOR : Parcelable.Creator<AffinityUserExpand> {
        override fun createFromParcel(parcel: Parcel): AffinityUserExpand {
            return AffinityUserExpand(parcel)
        }

        override fun newArray(size: Int): Array<AffinityUserExpand?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each variant passes its query string up to ExpandName, and `name` above copies it once at
     * construction.
     */
    sealed class AffinityUserType(name: String) : ExpandName(name) {
        @Parcelize
        data object UserAffinity : AffinityUserType("user_affinity")
        @Parcelize
        data object MinusUserAffinity : AffinityUserType("-user_affinity")
    }
}
