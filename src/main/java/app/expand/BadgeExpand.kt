/*
 * Describes a badges expansion that can carry one nested BadgeItemExpand and an optional limit,
 * and writes itself to and reads itself from an Android Parcel. Tree queries (contains,
 * collectPaths) fall through to the Expand defaults, which see the child through expands.
 * Parceling is written by hand, so writeToParcel and BadgeExpandCreator must handle the same
 * fields in the same order.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class BadgeExpand(
    private val badgeItems: BadgeItemExpand? = null,
    override val nameValue: BadgeItemType,
    override val limit: Int? = null
) : Expand, Parcelable {
    /**
     * Computed once from nameValue at construction; because it is declared in the body, it stays
     * out of the data-class equals and hashCode.
     */
    override val name: String = nameValue.name

    override fun contains(expand: Expand): Boolean = super.contains(expand)
    override val expands: ArrayList<Expand?>?
        get() = items

    /**
     * Always a one-element list, so expands is never null; when badgeItems is null the list holds
     * a single null entry, which the Expand defaults receive as is.
     */
    private val items: ArrayList<Expand?>? = arrayListOf(badgeItems)

    override fun collectPaths(
        path: String, expand: Expand,  list: ArrayList<String>) = super.collectPaths(path, expand, list)
    sealed class BadgeItemType(name : String): ExpandName(name) {
        @Parcelize
        object MinusBadgesTypeItem: BadgeItemType("-badges") {
            override fun toString(): String  { return "MinusBadges" }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MinusBadgesTypeItem) return false
                return true
            }
            override fun hashCode(): Int { return 282540429 }
        }
        @Parcelize
        object BadgesTypeItem: BadgeItemType("badges") {
            override fun toString(): String  { return "Badges" }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BadgesTypeItem) return false
                return true
            }
            override fun hashCode(): Int { return -2099163837 }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeExpand> = BadgeExpandCreator()
    }

    class BadgeExpandCreator : Parcelable.Creator<BadgeExpand> {
        /**
         * Reads in writeToParcel's order: a presence flag, then the child's fields read straight
         * from the parcel, then the name object, then a flag and the limit. The !! throws if no
         * name object was written.
         */
        override fun createFromParcel(parcel: Parcel): BadgeExpand = BadgeExpand(
            parcel.let { if (it.readInt() == 0) null else BadgeItemExpand.CREATOR.createFromParcel(it) },
            parcel.readParcelable<BadgeItemType>(BadgeExpand::class.java.classLoader)!!,
            parcel.let { if (it.readInt() != 0) it.readInt() else null })
        override fun newArray(size: Int): Array<BadgeExpand?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int ) {
        // Writes the child's fields inline rather than as a Parcelable, so the creator must call
        // BadgeItemExpand.CREATOR directly. Example: BadgeExpand(null, BadgesTypeItem, 5) writes
        // 0, the name object, 1, 5.
        if (badgeItems == null) out.writeInt(0) else  { out.writeInt(1); badgeItems.writeToParcel(out, flags) }
        out.writeParcelable(nameValue, flags)
        if (limit == null) out.writeInt(0) else  { out.writeInt(1); out.writeInt(limit) }
    }
}
