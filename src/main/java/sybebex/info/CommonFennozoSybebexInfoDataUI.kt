/*
 * Carries a sybebex's info text together with a mutable expanded flag, and writes them to and
 * reads them back from an Android Parcel.
 */
package sybebex.info

import android.os.Parcel
import android.os.Parcelable

data class CommonFennozoSybebexInfoDataUI(
    val sybebexId: Int,
    var isInfoExpanded: Boolean,
    val infoText: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(sybebexId)
        // The boolean is written as the int 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (isInfoExpanded) 1 else 0)
        out.writeString(infoText)
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: id, expanded flag, then text.
     */
    internal class FennozoSybebexInfoCreator : Parcelable.Creator<CommonFennozoSybebexInfoDataUI> {
        override fun createFromParcel(parcel: Parcel): CommonFennozoSybebexInfoDataUI =
            CommonFennozoSybebexInfoDataUI(parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!)

        override fun newArray(size: Int): Array<CommonFennozoSybebexInfoDataUI?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonFennozoSybebexInfoDataUI> = FennozoSybebexInfoCreator()
    }
}
