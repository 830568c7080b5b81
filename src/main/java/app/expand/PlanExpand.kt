/*
 * Singleton plan expansion with a fixed name, no children and no limit. contains and collectPaths
 * use the Expand defaults over the null expands list, and parceling round-trips through one marker
 * int back to the same object.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object PlanExpand: Expand, Parcelable {
    private val items: ArrayList<Expand?>? = null
    override val limit: Int? = null
    /**
     * Declared before name because name is built from it through nameValue during the object's
     * in-order initialization.
     */
    private val type: PlanItemType = PlanItemType.PlanTypeItem
    override val nameValue: PlanItemType
        get() = type
    override val name: String = nameValue.name


    override fun contains(expand: Expand): Boolean = super.contains(expand)
    override val expands: ArrayList<Expand?>?
        get() = items


    override fun collectPaths(
        path: String, expand: Expand,  list: ArrayList<String>) = super.collectPaths(path, expand, list)
    sealed class PlanItemType(name : String): ExpandName(name) {
        @Parcelize
        object PlanTypeItem: PlanItemType("plan") {
            override fun toString(): String  { return "Plan" }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PlanTypeItem) return false
                return true
            }
            override fun hashCode(): Int { return 810668300 }
        }
    }

    /**
     * A label only; name still comes from nameValue.
     */
    override fun toString(): String  {
        return "PlanExpand"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PlanExpand> = PlanExpandCreator()

    class PlanExpandCreator : Parcelable.Creator<PlanExpand> {
        // Reads and drops the single int from writeToParcel; the value is not checked, so any int
        // yields the singleton.
        override fun createFromParcel(parcel: Parcel): PlanExpand { parcel.readInt() ; return PlanExpand }
        override fun newArray(size: Int): Array<PlanExpand?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  { return 0 }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // no super
        if (other !is PlanExpand) return false
        return true
    }
    override fun hashCode(): Int { return 271613544 }

    /**
     * One int is written so the writer and the creator move the parcel position by the same
     * amount.
     */
    override fun writeToParcel(out: Parcel, flags: Int ) { out.writeInt(1) }
}
