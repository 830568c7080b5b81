/*
 * Leaf of the badge expansion tree: a badge_items name with an optional limit and no children,
 * parcelled by hand. BadgeExpand writes it inline, so its writeToParcel and creator also define
 * part of BadgeExpand's parcel layout, and changing the field order here changes both.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class BadgeItemExpand(
    override val nameValue: BadgeItemType,
    override val limit: Int? = null
) : Expand, Parcelable {
    override val name: String = nameValue.name

    override fun contains(expand: Expand): Boolean = super.contains(expand)
    override val expands: ArrayList<Expand?>?
        get() = items

    /**
     * Null, so expands reports no children to the Expand defaults.
     */
    private val items: ArrayList<Expand?>? = null

    override fun collectPaths(
        path: String, expand: Expand,  list: ArrayList<String>) = super.collectPaths(path, expand, list)
    /**
     * A separate type from BadgeExpand.BadgeItemType despite the same simple name; each class
     * resolves its own nested one.
     */
    sealed class BadgeItemType(name : String): ExpandName(name) {
        @Parcelize
        object MinusBadgeItemsTypeItem: BadgeItemType("-badge_items") {
            override fun toString(): String  { return "MinusBadgeItems" }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MinusBadgeItemsTypeItem) return false
                return true
            }
            override fun hashCode(): Int { return -1440827027 }
        }
        @Parcelize
        object BadgeItemsTypeItem: BadgeItemType("badge_items") {
            override fun toString(): String  { return "BadgeItems" }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BadgeItemsTypeItem) return false
                return true
            }
            override fun hashCode(): Int { return 835498717 }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeItemExpand> = BadgeItemExpandCreator()
    }

    class BadgeItemExpandCreator : Parcelable.Creator<BadgeItemExpand> {
        /**
         * Reads the name object first, then a flag; a zero flag means no limit, and no second int
         * is read.
         */
        override fun createFromParcel(parcel: Parcel): BadgeItemExpand = BadgeItemExpand(
            parcel.readParcelable<BadgeItemType>(BadgeItemExpand::class.java.classLoader)!!,
            parcel.let { if (it.readInt() == 0) null else it.readInt() })
        override fun newArray(size: Int): Array<BadgeItemExpand?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int ) {
        out.writeParcelable(nameValue, flags)
        // When limit is set, the let block first writes the flag 1 and then yields limit for the
        // outer write, giving 1 then the value; limit 3 writes 1, 3, and null writes only 0.
        out.writeInt(limit?.let { out.writeInt(1); it } ?: 0)
    }
}
