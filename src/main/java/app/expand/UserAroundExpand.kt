/*
 * Defines a single "user_around" expansion with no limit and no nested expansions. It passes
 * through an Android Parcel as one placeholder int, which the creator consumes before returning
 * the same object.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

object UserAroundExpand : Expand {

    override val limit: Int? = null
    /**
     * Null rather than empty, since this expansion nests nothing.
     */
    override val expands: ArrayList<Expand?>? = null
    override val nameValue: UserAroundExpandType = UserAroundExpandType.UserAroundType
    override val name = nameValue.name

    override fun toString() = "UserAroundExpand"

    override fun equals(other: Any?) = this === other || other is UserAroundExpand
    /**
     * A constant hash is consistent with equals, which matches only this single object.
     */
    override fun hashCode() = -1699164745

    @JvmField val CREATOR: Parcelable.Creator<UserAroundExpand> = UserAroundExpandCreator()

    sealed class UserAroundExpandType private constructor(name: String) : Expand.ExpandName(name) {
        object UserAroundType : UserAroundExpandType("user_around") {
            @JvmField val CREATOR: Parcelable.Creator<UserAroundType> = UserAroundTypeCreator()

            override fun toString() = "UserAround"

            override fun equals(other: Any?) = this === other || other is UserAroundType
            override fun hashCode() = -1596866132

            override fun describeContents() = 0x0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(0x1)
            }

            class UserAroundTypeCreator : Parcelable.Creator<UserAroundType> {
                override fun createFromParcel(parcel: Parcel): UserAroundType {
                    // Discards the marker's int to stay aligned with what writeToParcel wrote,
                    // then returns the shared marker.
                    parcel.readInt()
                    return UserAroundType
                }
                override fun newArray(size: Int) = arrayOfNulls<UserAroundType>(size)
            }
        }
    }

    class UserAroundExpandCreator : Parcelable.Creator<UserAroundExpand> {
        override fun createFromParcel(parcel: Parcel): UserAroundExpand {
            parcel.readInt()
            return UserAroundExpand
        }
        override fun newArray(size: Int) = arrayOfNulls<UserAroundExpand>(size)
    }

    override fun describeContents() = 0x0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing one int keeps the parcel layout symmetric with UserAroundExpandCreator, which
        // reads exactly one int back.
        out.writeInt(0x1)
    }

}
