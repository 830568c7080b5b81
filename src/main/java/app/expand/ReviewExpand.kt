/*
 * Describes a reviews expand that can nest role, user, child and property-history-count-reset
 * expands along with a result limit, and carries it across Android Parcels. Its name is fixed to
 * the Reviews singleton, so only the nested pieces and the limit vary between instances.
 * writeToParcel writes each optional field behind a presence flag, and CREATOR rebuilds the
 * instance by reading them back in order.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import app.history.count.PropertyHistoryCountReset

/**
 * Parcel order is role, user, children, sybebexAt, limit, each preceded by a 0/1 presence
 * flag. createFromParcel passes the values positionally in constructor order, so these orders must
 * stay aligned.
 */
data class ReviewExpand(
    private val role: RoleExpand? = null,
    private val user: UserExpand? = null,
    private val children: ChildExpand? = null,
    private val sybebexAt: PropertyHistoryCountReset? = null,
    override val limit: Int? = null,
) : Expand, Parcelable {

    /**
     * Fixed rather than passed to the constructor, so it is never written to the parcel.
     */
    override val nameValue: ReviewNameValue = ReviewNameValue.Reviews
    override val name: String = nameValue.name
    /**
     * Listed in a different order from the parcel and the constructor. It starts with four slots,
     * and null entries are kept. It is rebuilt from the constructor fields after unparcelling.
     */
    override val expands: ArrayList<Expand?> = arrayListOf(
        user,
        sybebexAt,
        role,
        children,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Each nested expand is written inline by its own writeToParcel, with no class name.
            // Reading must therefore call each type's CREATOR directly.
            if (role == null) {
                writeInt(0)
            } else {
                writeInt(1)
                role.writeToParcel(this, flags)
            }
            if (user == null) {
                writeInt(0)
            } else {
                writeInt(1)
                user.writeToParcel(this, flags)
            }
            if (children == null) {
                writeInt(0)
            } else {
                writeInt(1)
                children.writeToParcel(this, flags)
            }
            if (sybebexAt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sybebexAt.writeToParcel(this, flags)
            }
            // Example: a limit of 50 becomes the ints 1 and 50, while a null limit becomes the
            // single int 0.
            if (limit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(limit)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewExpand> {

            // Each flag read decides whether the following data belongs to that field. A 0 moves
            // straight on to the next flag.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ReviewExpand(
                    if (readInt() == 0) null else {
                        RoleExpand.CREATOR.createFromParcel(this)
                    },
                    if (readInt() == 0) null else {
                        UserExpand.CREATOR.createFromParcel(this)
                    },
                    if (readInt() == 0) null else {
                        ChildExpand.CREATOR.createFromParcel(this)
                    },
                    if (readInt() == 0) null else {
                        PropertyHistoryCountReset.CREATOR.createFromParcel(this)
                    },
                    if (readInt() == 0) null else readInt(),
                )
            }

            override fun newArray(size: Int) = Array<ReviewExpand?>(size, { null })
        }
    }

    sealed class ReviewNameValue(name: String) : ExpandName(name) {

        data object Reviews : ReviewNameValue("reviews") {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.run {
                    writeInt(1)
                }
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Reviews> {

                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    readInt()
                    Reviews
                }

                override fun newArray(size: Int) = Array<Reviews?>(size, { null })
            }
        }
    }
}
