/*
 * A singleton expand with the name accesses, no children and no limit, so it only ever ends a
 * path. Path, containment and branch collection all delegate to ExpandHelper. Parceling writes one
 * marker int, which the creator skips before handing back the same object.
 */
package app.expand

import app.expand.Expand.ExpandHelper
import android.os.Parcel
import android.os.Parcelable

object AccessExpand : Expand {

    override val nameValue: AccessNameValue = AccessNameValue.AccessesNameValue

    /**
     * When a parent lists this expand, this name is the segment collectBranches appends.
     */
    override val name: String = nameValue.name
    override val limit: Int? = null

    /**
     * No children means collectBranches adds nothing for this object itself, so path here is
     * empty. Under a parent whose road is empty, the leaf is accesses.
     */
    override val expands: ArrayList<Expand?>? = null

    val path: String
        get() {
            return ExpandHelper.toPath(this)
        }

    /**
     * containsAll returns true on identity and false for a different class, so the only expand
     * that matches is this object.
     */
    override fun contains(expand: Expand): Boolean {
        return ExpandHelper.containsAll(this, expand)
    }

    override fun collectPaths(road: String, expand: Expand, branches: ArrayList<String>) {
        return ExpandHelper.collectBranches(this, road, expand, branches)
    }

    override fun describeContents(): Int = 0

    /**
     * Since only one instance exists, type equality is identity, and the constant hashCode agrees
     * with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessExpand) return false

        return true
    }

    override fun hashCode(): Int {
        return 580784931
    }

    override fun toString(): String {
        return "AccessExpand"
    }

    /**
     * A single int keeps the parcel position in step with AccessExpandCreator, which reads one int
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class AccessExpandCreator : Parcelable.Creator<AccessExpand> {
        override fun createFromParcel(parcel: Parcel): AccessExpand {
            // The marker is discarded, and the shared instance is returned.
            parcel.readInt()
            return AccessExpand
        }

        override fun newArray(size: Int): Array<AccessExpand?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The static CREATOR field is what Android's Parcelable lookup reads.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<AccessExpand> = AccessExpandCreator()

    sealed class AccessNameValue(name: String) : Expand.ExpandName(name) {

        // The wire name that parents render for this expand.
        object AccessesNameValue : AccessNameValue(name = "accesses") {

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AccessesNameValue) return false

                return true
            }

            override fun hashCode(): Int {
                return 1917227866
            }

            override fun toString(): String {
                return "Accesses"
            }

            /**
             * Writes one int that AccessesNameValueCreator reads and ignores.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class AccessesNameValueCreator : Parcelable.Creator<AccessesNameValue> {
                override fun createFromParcel(parcel: Parcel): AccessesNameValue {
                    parcel.readInt()
                    return AccessesNameValue
                }

                override fun newArray(size: Int): Array<AccessesNameValue?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AccessesNameValue> = AccessesNameValueCreator()
        }
    }
}
