/*
 * Describes a "charter" expansion with an optional nested user expansion and carries it through an
 * Android Parcel. writeToParcel and CharterExpandCreator must agree on one presence flag followed
 * by the user's data.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

class CharterExpand(val user: UserExpand? = null) : Expand {

    override val limit: Int? = null
    /**
     * Holds one entry even when user is null, since the list is built straight from the
     * constructor argument.
     */
    override val expands: ArrayList<Expand?>? = arrayListOf(user)
    override val nameValue: CharterExpandType = CharterExpandType.CharterType
    override val name = nameValue.name

    override fun toString() = "CharterExpand(" +
            "user=$user)"

    override fun equals(other: Any?) = this === other || (other is CharterExpand &&
            this.user == other.user)
    override fun hashCode() = user?.hashCode() ?: 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CharterExpand> = CharterExpandCreator()
    }

    sealed class CharterExpandType private constructor(name: String) : Expand.ExpandName(name) {
        object CharterType : CharterExpandType("charter") {
            @JvmField val CREATOR: Parcelable.Creator<CharterType> = CharterTypeCreator()

            override fun toString() = "Charter"

            override fun equals(other: Any?) = this === other || other is CharterType
            override fun hashCode() = 163798528

            override fun describeContents() = 0x0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(0x1)
            }

            class CharterTypeCreator : Parcelable.Creator<CharterType> {
                override fun createFromParcel(parcel: Parcel): CharterType {
                    // Consumes the single int the marker writes, which keeps later reads aligned,
                    // then returns the shared instance.
                    parcel.readInt()
                    return CharterType
                }
                override fun newArray(size: Int) = arrayOfNulls<CharterType>(size)
            }
        }
    }

    override fun describeContents() = 0x0
    /**
     * A null user writes only 0; otherwise 1 is followed by whatever UserExpand writes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // (CharterExpand:parcelable) user
        user?.let {
            out.writeInt(0x1)
            it.writeToParcel(out, flags) } ?: out.writeInt(0x0)
    }

    class CharterExpandCreator : Parcelable.Creator<CharterExpand> {
        override fun createFromParcel(parcel: Parcel) =
                CharterExpand(if (0x0 == parcel.readInt()) null else UserExpand.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<CharterExpand>(size)
    }

}
