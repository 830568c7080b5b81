/*
 * A parameterless singleton expand with one fixed selector, no limit and no child expands.
 * Parceling writes one marker int for both the expand and its selector, and each CREATOR reads
 * that int and returns the existing object. Reference equality therefore survives a round trip,
 * and the constant hashCode stays consistent with it. contains and collectPaths only forward to
 * the Expand defaults.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

object AffinitySybebexExpand: Expand {
    override val limit: Int? = null
    override val expands: ArrayList<Expand>? = null
    override val nameValue: AffinitySybebexTarget = AffinitySybebexTarget.SybebexAffinitySelector
    /**
     * Must stay below nameValue because object properties initialise top to bottom; placed above,
     * it would read an unset nameValue.
     */
    override val name: String = nameValue.name

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AffinitySybebexExpand) return false

        return true
    }

    override fun hashCode(): Int {
        return -1918073021
    }


    override fun contains(expand: Expand): Boolean {
        return super.contains(expand)
    }

    override fun collectPaths(case: String, branch: Expand, collect: ArrayList<String>) {
        super.collectPaths(case, branch, collect)
    }

    override fun toString(): String {
        return "AffinitySybebexExpand"
    }

    /**
     * Holds only SybebexAffinitySelector, whose toString differs from the name string it passes to
     * ExpandName.
     */
    sealed class AffinitySybebexTarget(name: String): Expand.ExpandName(name) {
        object SybebexAffinitySelector :
            AffinitySybebexTarget("sybebex_affinity_for_control_panel") {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SybebexAffinitySelector) return false

                return true
            }

            override fun hashCode(): Int {
                return 1383635798
            }

            override fun toString(): String {
                return "SybebexAffinity"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<SybebexAffinitySelector> = object : Parcelable.Creator<SybebexAffinitySelector> {

                override fun createFromParcel(parcel: Parcel): SybebexAffinitySelector {
                    parcel.readInt()
                    return SybebexAffinitySelector
                }

                override fun newArray(size: Int): Array<SybebexAffinitySelector?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Writes a placeholder int that CREATOR below reads and ignores; changing one side without the
     * other shifts every later read from the same parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AffinitySybebexExpand> = object : Parcelable.Creator<AffinitySybebexExpand> {
        override fun createFromParcel(parcel: Parcel): AffinitySybebexExpand {
            parcel.readInt()
            return AffinitySybebexExpand
        }
        override fun newArray(size: Int): Array<AffinitySybebexExpand?> = arrayOfNulls(size)
    }
}
