/*
 * Defines a single, data-free "children" expansion with a limit of 9999 and no nested expansions.
 * It travels through an Android Parcel as one placeholder int, which is read and discarded so that
 * the same instance comes back.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

object ChildExpand : Expand {

    /**
     * Every other expansion here leaves limit null; this one fixes it at 9999.
     */
    override val limit = 9999
    override val expands: ArrayList<Expand?>? = null
    override val nameValue: ChildExpandType = ChildExpandType.ChildrenType
    override val name = nameValue.name

    override fun toString() = "ChildExpand"

    override fun equals(other: Any?) = this === other || other is ChildExpand
    /**
     * A constant hash agrees with equals because only this one object exists.
     */
    override fun hashCode() = 2026829873

    @JvmField val CREATOR: Parcelable.Creator<ChildExpand> = ChildExpandCreator()

    sealed class ChildExpandType private constructor(name: String) : Expand.ExpandName(name) {
        object ChildrenType : ChildExpandType("children") {
            @JvmField val CREATOR: Parcelable.Creator<ChildrenType> = ChildrenTypeCreator()

            override fun toString() = "Children"

            override fun equals(other: Any?) = this === other || other is ChildrenType
            override fun hashCode() = -1436314247

            override fun describeContents() = 0x0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(0x1)
            }

            class ChildrenTypeCreator : Parcelable.Creator<ChildrenType> {
                override fun createFromParcel(parcel: Parcel): ChildrenType {
                    parcel.readInt()
                    return ChildrenType
                }
                override fun newArray(size: Int) = arrayOfNulls<ChildrenType>(size)
            }
        }
    }

    override fun describeContents() = 0x0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a placeholder int so the creator always has exactly one value to consume.
        out.writeInt(0x1)
    }

    class ChildExpandCreator : Parcelable.Creator<ChildExpand> {
        override fun createFromParcel(parcel: Parcel): ChildExpand {
            // Returning the object itself means identity comparisons still hold after
            // unparcelling.
            parcel.readInt()
            return ChildExpand
        }
        override fun newArray(size: Int) = arrayOfNulls<ChildExpand>(size)
    }

}
