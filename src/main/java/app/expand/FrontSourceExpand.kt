/*
 * Pairs two expands, a front and a source, taking its selector from the front while its own name
 * is empty. Parceling nests both expands in the order front then source, and CREATOR reads them
 * back in that order. limit and expands are mutable but are neither parceled nor compared, so they
 * are null after a round trip and do not affect equality.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

class FrontSourceExpand(val front:Expand,val source:Expand): Expand {
    override val nameValue: Expand.ExpandName = front.nameValue

    override val name: String = ""

    override var limit: Int? = null


    override var expands: ArrayList<Expand>? = null


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrontSourceExpand) return false

        if (front != other.front) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = front.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    // Only another front/source expand can be contained; their fronts are compared
    override fun contains(expand: Expand): Boolean {
        // Only fronts are compared and the sources play no part; any other Expand type returns
        // false straight from the elvis.
        return front.contains((expand as? FrontSourceExpand)?.front?:return false)
    }

    override fun collectPaths(case: String, branch: Expand, collect: ArrayList<String>) {
        super.collectPaths(case, branch, collect)
    }

    override fun toString(): String {
        return "FrontSourceExpand(front=$front, source=$source)"
    }

    companion object CREATOR : Parcelable.Creator<FrontSourceExpand> {
        override fun createFromParcel(parcel: Parcel): FrontSourceExpand {
            return FrontSourceExpand(
                parcel.readParcelable<Expand>(FrontSourceExpand::class.java.classLoader)!!,
                parcel.readParcelable<Expand>(FrontSourceExpand::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<FrontSourceExpand?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(front,flags)
        parcel.writeParcelable(source,flags)
    }
}
