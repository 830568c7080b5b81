/*
 * Singleton expansion for sybebex_view, with no children, no limit and a constant hashCode. Its
 * name is fixed at initialization from the nested type object, and tree queries go to the Expand
 * defaults. Its parcel form is one marker int, which the creator consumes before handing back the
 * same instance.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Type-only equality ties SybebexViewExpand to its single sybebex_view name.
 */
object SybebexViewExpand : Expand, Parcelable {
    override val limit: Int? = null
    private val items: ArrayList<Expand?>? = null
    /**
     * Must precede name, which reads it through nameValue while the object's properties initialize
     * in order.
     */
    private val type: SybebexViewItemType = SybebexViewItemType.SybebexViewTypeItem
    override val nameValue: SybebexViewItemType
        get() = type
    override val name: String = nameValue.name


    override fun contains(expand: Expand): Boolean = super.contains(expand)
    override val expands: ArrayList<Expand?>?
        get() = items


    override fun collectPaths(
        path: String, expand: Expand,  list: ArrayList<String>) = super.collectPaths(path, expand, list)
    sealed class SybebexViewItemType(name : String): ExpandName(name) {
        @Parcelize
        object SybebexViewTypeItem: SybebexViewItemType("sybebex_view") {
            override fun toString(): String  { return "SybebexView" }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SybebexViewTypeItem) return false
                return true
            }
            /**
             * A constant hash stays consistent with the type-only equals, since every instance of
             * this type is equal.
             */
            override fun hashCode(): Int { return 1367482848 }
        }
    }

    override fun toString(): String  {
        return "SybebexViewExpand"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SybebexViewExpand> = SybebexViewExpandCreator()

    class SybebexViewExpandCreator : Parcelable.Creator<SybebexViewExpand> {
        // Always returns the one object; the int read keeps the parcel in step with writeToParcel.
        override fun createFromParcel(parcel: Parcel): SybebexViewExpand { parcel.readInt() ; return SybebexViewExpand }
        override fun newArray(size: Int): Array<SybebexViewExpand?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  { return 0 }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // no super
        if (other !is SybebexViewExpand) return false
        return true
    }
    /**
     * A fixed value that agrees with the type check in equals.
     */
    override fun hashCode(): Int { return 191347984 }

    override fun writeToParcel(out: Parcel, flags: Int ) { out.writeInt(1) }
}
