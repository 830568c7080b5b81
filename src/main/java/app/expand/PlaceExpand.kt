/*
 * Fixed, childless autocomplete expansion held as a single object with no limit. Equality is by
 * type and hashCode is a constant. Parceling writes one marker int, which the creator reads back
 * and discards before returning the same instance.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object PlaceExpand: Expand, Parcelable {
    override val limit: Int? = null
    private val items: List<Expand?>? = null
    /**
     * Must stay above name: object properties initialize in order, and name reads this through the
     * nameValue getter, so moving it below would leave it null when name is computed.
     */
    private val type: PlaceItemType = PlaceItemType.AutocompleteTypeItem
    override val nameValue: PlaceItemType
        get() = type
    override val name: String = nameValue.name


    override fun contains(expand: Expand): Boolean = super.contains(expand)
    override val expands: List<Expand?>?
        get() = items


    override fun collectPaths(
        path: String, expand: Expand,  list: ArrayList<String>) = super.collectPaths(path, expand, list)
    sealed class PlaceItemType(name : String): ExpandName(name) {
        @Parcelize
        object AutocompleteTypeItem: PlaceItemType("autocomplete") {
            override fun toString(): String  { return "Autocomplete" }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AutocompleteTypeItem) return false
                return true
            }
            override fun hashCode(): Int { return -465132329 }
        }
    }

    override fun toString(): String  {
        return "PlaceExpand"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PlaceExpand> = PlaceExpandCreator()

    class PlaceExpandCreator : Parcelable.Creator<PlaceExpand> {
        // Consumes the int written by writeToParcel so the parcel position stays aligned for
        // whatever follows.
        override fun createFromParcel(parcel: Parcel): PlaceExpand { parcel.readInt() ; return PlaceExpand }
        override fun newArray(size: Int): Array<PlaceExpand?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  { return 0 }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // no super
        if (other !is PlaceExpand) return false
        return true
    }
    override fun hashCode(): Int { return -982908964 }

    override fun writeToParcel(out: Parcel, flags: Int ) { out.writeInt(1) }
}
