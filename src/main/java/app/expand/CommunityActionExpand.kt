/*
 * Defines a single "community_actions" expansion with no limit and no nested expansions, and adds
 * Android Parcel support. Both the expansion and its name marker are written as one int and
 * rebuilt by returning the existing object.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

object CommunityActionExpand : Expand {

    override val limit: Int? = null
    override val expands: ArrayList<Expand?>? = null
    override val nameValue: CommunityActionExpandType = CommunityActionExpandType.CommunityActionsType
    /**
     * Taken from nameValue, so it follows the CommunityActionsType marker.
     */
    override val name = nameValue.name

    override fun toString() = "CommunityActionExpand"

    override fun equals(other: Any?) = this === other || other is CommunityActionExpand
    /**
     * A fixed value agrees with equals, since every instance of this type is the one object.
     */
    override fun hashCode() = -1664614764

    @JvmField val CREATOR: Parcelable.Creator<CommunityActionExpand> = CommunityActionExpandCreator()

    sealed class CommunityActionExpandType private constructor(name: String) : Expand.ExpandName(name) {
        object CommunityActionsType : CommunityActionExpandType("community_actions") {
            @JvmField val CREATOR: Parcelable.Creator<CommunityActionsType> = CommunityActionsTypeCreator()

            override fun toString() = "CommunityActions"

            override fun equals(other: Any?) = this === other || other is CommunityActionsType
            override fun hashCode() = 244072587

            override fun describeContents() = 0x0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // The marker has no state; the int only gives the creator something to read.
                out.writeInt(0x1)
            }

            class CommunityActionsTypeCreator : Parcelable.Creator<CommunityActionsType> {
                override fun createFromParcel(parcel: Parcel): CommunityActionsType {
                    parcel.readInt()
                    return CommunityActionsType
                }
                override fun newArray(size: Int) = arrayOfNulls<CommunityActionsType>(size)
            }
        }
    }

    override fun describeContents() = 0x0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(0x1)
    }

    class CommunityActionExpandCreator : Parcelable.Creator<CommunityActionExpand> {
        override fun createFromParcel(parcel: Parcel): CommunityActionExpand {
            // Reads and drops the placeholder int so the fields that follow start at the right
            // position.
            parcel.readInt()
            return CommunityActionExpand
        }
        override fun newArray(size: Int) = arrayOfNulls<CommunityActionExpand>(size)
    }

}
