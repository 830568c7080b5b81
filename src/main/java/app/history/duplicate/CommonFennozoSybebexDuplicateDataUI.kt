/*
 * A Parcelable payload for a duplicate action on a sybebex, holding its id, a DuplicateRoute and
 * the text to show. The route is written inline through its own writeToParcel and read back
 * through its CREATOR, not as a nested Parcelable.
 */
package app.history.duplicate

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction.DuplicateRoute

data class CommonFennozoSybebexDuplicateDataUI(
    val sybebexId: Int,
    val duplicateRoad: DuplicateRoute,
    val duplicateText: String
): Parcelable
{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        with(dest)
        {
            writeInt(sybebexId)
            // The route is written between the int and the string, so createFromParcel must read
            // it at that same point.
            duplicateRoad.writeToParcel(this, flags)
            writeString(duplicateText)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR = object: Parcelable.Creator<CommonFennozoSybebexDuplicateDataUI>
        {
            override fun createFromParcel(source: Parcel): CommonFennozoSybebexDuplicateDataUI
            {
                with(source)
                {
                    // The read order of id, route, then text mirrors writeToParcel, and the !!
                    // throws if the text was written as null.
                    return CommonFennozoSybebexDuplicateDataUI(
                        sybebexId = readInt(),
                        duplicateRoad = DuplicateRoute.CREATOR.createFromParcel(this),
                        duplicateText = readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<out CommonFennozoSybebexDuplicateDataUI?>
            {
                return arrayOfNulls(size)
            }

        }
    }
}
