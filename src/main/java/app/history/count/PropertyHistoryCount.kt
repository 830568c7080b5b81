package app.history.count

import android.os.Parcel
import android.os.Parcelable
import app.expand.Expand

/**
 * A leaf expand that asks the API for one computed property of the expanded item, such as
 * "has_viewed" or "nb_unread_messages". It has no children; its parcel is the limit after a
 * presence flag (0 = null, 1 = a value follows).
 */
abstract class PropertyHistoryCount(name: String, final override val limit: Int?) : Expand {

    final override val nameValue: Expand.ExpandName = PropertyName(name)
    final override val name: String = name
    final override val expands: List<Expand?>? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (limit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(limit)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other != null && other::class == this::class && (other as PropertyHistoryCount).limit == limit)

    override fun hashCode(): Int = 31 * name.hashCode() + (limit ?: 0)

    override fun toString(): String = "${this::class.simpleName}(limit=$limit)"

    /**
     * The property's API name; it is parcelled as that string.
     */
    class PropertyName(name: String) : Expand.ExpandName(name) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
        override fun equals(other: Any?) = other is PropertyName && other.name == name
        override fun hashCode() = name.hashCode()
        override fun toString() = name

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PropertyName> = object : Parcelable.Creator<PropertyName> {
                override fun createFromParcel(parcel: Parcel) = PropertyName(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<PropertyName>(size)
            }
        }
    }

    companion object {
        /**
         * Reads back what writeToParcel wrote and hands the limit to make.
         */
        inline fun <reified T : PropertyHistoryCount> creator(crossinline make: (Int?) -> T): Parcelable.Creator<T> =
            object : Parcelable.Creator<T> {
                override fun createFromParcel(parcel: Parcel): T =
                    make(if (parcel.readInt() == 0) null else parcel.readInt())

                override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
            }
    }
}
