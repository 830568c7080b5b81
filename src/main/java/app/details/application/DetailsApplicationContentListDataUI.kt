/*
 * Wraps the application details list data so it can pass through a Parcel. Both writing and
 * reading hand the Parcel straight to the list data, so the wrapper adds no fields of its own to
 * the stream.
 */
package app.details.application

import android.os.Parcel
import android.os.Parcelable
import app.ui.commonlist.CommonListData

data class DetailsApplicationContentListDataUI(
    val listDataUI: CommonListData,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listDataUI.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DetailsApplicationContentListDataUI> {
        /**
         * This must mirror writeToParcel: the list data's own creator reads exactly what its
         * writeToParcel wrote, starting at the current Parcel position.
         */
        override fun createFromParcel(parcel: Parcel): DetailsApplicationContentListDataUI {
            return DetailsApplicationContentListDataUI(
                CommonListData.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<DetailsApplicationContentListDataUI?> {
            return arrayOfNulls(size)
        }
    }
}

/** The list part of the application details content, under the name the content model uses. */
typealias DetailsApplicationContentItem = DetailsApplicationContentListDataUI
