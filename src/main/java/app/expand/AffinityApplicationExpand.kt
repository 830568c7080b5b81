/*
 * A fixed, parameterless expand with one selector, no limit and no child expands, kept as a
 * singleton so every use shares the same instance. Both the expand and its selector parcel as a
 * single marker int and unparcel back to the same object, which keeps reference equality valid
 * after a round trip. hashCode returns a constant, consistent with equals holding only for this
 * object. contains and collectPaths only forward to the Expand defaults.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

object AffinityApplicationExpand: Expand {

    override val limit: Int? = null

    override val expands: ArrayList<Expand>? = null

    override val nameValue: AffinityApplicationTarget = AffinityApplicationTarget.ApplicationAffinitySelector

    /**
     * Declared after nameValue because object properties initialise in order; moving this line
     * above would read nameValue before it is set.
     */
    override val name: String = nameValue.name

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AffinityApplicationExpand) return false

        return true
    }

    override fun hashCode(): Int {
        return 875995613
    }


    override fun contains(expand: Expand): Boolean {
        return super.contains(expand)
    }

    override fun collectPaths(case: String, branch: Expand, collect: ArrayList<String>) {
        super.collectPaths(case, branch, collect)
    }


    override fun toString(): String {
        return "AffinityApplicationExpand"
    }

    /**
     * Sealed with a single subtype, so a when over this type has only ApplicationAffinitySelector
     * to handle.
     */
    sealed class AffinityApplicationTarget(name: String): Expand.ExpandName(name) {
        object ApplicationAffinitySelector: AffinityApplicationTarget("sybebex_application_affinity") {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ApplicationAffinitySelector) return false

                return true
            }

            override fun hashCode(): Int {
                return 1667769738
            }

            override fun toString(): String {
                return "ApplicationAffinity"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ApplicationAffinitySelector> = object : Parcelable.Creator<ApplicationAffinitySelector> {

                override fun createFromParcel(parcel: Parcel): ApplicationAffinitySelector {
                    parcel.readInt()
                    return ApplicationAffinitySelector
                }

                override fun newArray(size: Int): Array<ApplicationAffinitySelector?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The marker int is read and discarded by CREATOR. The write and the read must stay paired so
     * that later fields in the same parcel line up.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AffinityApplicationExpand> = object : Parcelable.Creator<AffinityApplicationExpand> {
        override fun createFromParcel(parcel: Parcel): AffinityApplicationExpand {
            parcel.readInt()
            return AffinityApplicationExpand
        }
        override fun newArray(size: Int): Array<AffinityApplicationExpand?> = arrayOfNulls(size)
    }

}
