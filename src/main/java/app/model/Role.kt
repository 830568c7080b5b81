/*
 * Represents a named role that can pass through Android Parcels, where writeToParcel stores the id
 * and then the name and Creator reads them back in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class Role(
    val id: Int,
    val name: String
) : Identifiable, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Role> = Creator()
    }

    override val idText: String = id.toString()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel, or the fields are
        // misread.
        out.writeInt(id)
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<Role> {

        override fun createFromParcel(source: Parcel): Role {
            // A null name in the parcel makes the non-null assertion throw.
            return Role(
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Role?> {
            return arrayOfNulls(size)
        }

    }

}
