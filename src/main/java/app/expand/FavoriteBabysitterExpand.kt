/*
 * An expand named favorite_babysitters with an optional user child, an optional hasViewed child
 * and a limit that defaults to 100. The two children form the list ExpandHelper walks to build
 * dotted paths. The limit is rendered as a bracket suffix only when a parent lists this expand.
 * The parcel holds user, hasViewed and then limit, each behind a 0/1 presence flag, and
 * FavoriteBabysitterExpandCreator reads them in that order.
 */
package app.expand

import app.expand.Expand.ExpandHelper
import android.os.Parcel
import android.os.Parcelable
import app.history.count.PropertyHistoryCountClear

data class FavoriteBabysitterExpand(

    val user: UserExpand? = null,
    val hasViewed: PropertyHistoryCountClear? = null,

    override val limit: Int? = 100

) : Expand {

    /**
     * This is fixed rather than passed in, so it is neither parceled nor part of data-class
     * equality.
     */
    override val nameValue: FavoriteBabysitterNameValue = FavoriteBabysitterNameValue.FavoriteBabysittersNameValue

    override val name: String = nameValue.name

    /**
     * Nulls are filtered by collectBranches. As a childless child under an empty road, this expand
     * yields favorite_babysitters[100]. With a user child, that string becomes the road, and the
     * user's segment follows after a dot, unless the user's name contains a hyphen.
     */
    override val expands: ArrayList<Expand?> = arrayListOf(user, hasViewed)

    val path: String
        get() {
            return ExpandHelper.toPath(this)
        }

    /**
     * limit plays no part here, so a childless FavoriteBabysitterExpand is contained whatever its
     * limit. Each child of the argument must be contained by some child of this one.
     */
    override fun contains(expand: Expand): Boolean {
        return ExpandHelper.containsAll(this, expand)
    }

    override fun collectPaths(road: String, expand: Expand, branches: ArrayList<String>) {
        return ExpandHelper.collectBranches(this, road, expand, branches)
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable child gets a 0/1 flag before its own parcel data, so the creator knows whether
     * to call that child's CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        when (user) {
            null -> out.writeInt(0)
            else -> out.apply {
                writeInt(1)
                user.writeToParcel(out, flags)
            }
        }
        when (hasViewed) {
            null -> out.writeInt(0)
            else -> out.apply {
                writeInt(1)
                hasViewed.writeToParcel(out, flags)
            }
        }
        // The limit is optional too, so it gets its own flag and then the value.
        when (limit) {
            null -> out.writeInt(0)
            else -> out.apply {
                writeInt(1)
                writeInt(limit)
            }
        }
    }

    sealed class FavoriteBabysitterNameValue(name: String) : Expand.ExpandName(name) {

        /**
         * The name segment, followed by [limit] whenever limit is non-null.
         */
        object FavoriteBabysittersNameValue : FavoriteBabysitterNameValue(name = "favorite_babysitters") {

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FavoriteBabysittersNameValue) return false

                return true
            }

            override fun hashCode(): Int {
                return 1598235367
            }

            override fun toString(): String {
                return "FavoriteBabysitters"
            }

            /**
             * One int, skipped by FavoriteBabysittersNameValueCreator.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class FavoriteBabysittersNameValueCreator : Parcelable.Creator<FavoriteBabysittersNameValue> {
                override fun createFromParcel(parcel: Parcel): FavoriteBabysittersNameValue {
                    parcel.readInt()
                    return FavoriteBabysittersNameValue
                }

                override fun newArray(size: Int): Array<FavoriteBabysittersNameValue?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FavoriteBabysittersNameValue> = FavoriteBabysittersNameValueCreator()
        }
    }

    class FavoriteBabysitterExpandCreator : Parcelable.Creator<FavoriteBabysitterExpand> {
        override fun createFromParcel(parcel: Parcel): FavoriteBabysitterExpand {
            // A limit parceled as null comes back as null, not 100, because the creator passes the
            // value explicitly instead of using the default.
            return FavoriteBabysitterExpand(
                if (parcel.readInt() == 0) null else UserExpand.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PropertyHistoryCountClear.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<FavoriteBabysitterExpand?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteBabysitterExpand> = FavoriteBabysitterExpandCreator()
    }
}
