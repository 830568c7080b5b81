/*
 * Bundles a details screen's error, list and load parts into one Parcelable value that can cross
 * Android process or activity boundaries. writeToParcel delegates to each part in a fixed order,
 * and ContentDataUICreator rebuilds the parts in that same order through each part's own CREATOR.
 * differsFrom compares only the layoutDisplay of each part.
 */
package com.braredor.kmm.feature.details.application.content

import android.os.Parcel
import android.os.Parcelable
import error.details.DetailsApplicationContentErrorDataUI
import app.details.application.DetailsApplicationContentItem
import app.details.application.DetailsApplicationContentListDataUI
import app.ui.visibility.ApplicationContentLoadData

data class ContentDataUI(
    val errorDataUI: DetailsApplicationContentErrorDataUI,
    val listDataUI: DetailsApplicationContentItem,
    val loadDataUI: ApplicationContentLoadData
) : Parcelable {

    /**
     * Returns 0 because no part is flagged as holding special content such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order error, list, load must stay identical to the reads in createFromParcel, or each
     * part would parse another part's bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        errorDataUI.writeToParcel(out, flags)
        listDataUI.writeToParcel(out, flags)
        loadDataUI.writeToParcel(out, flags)
    }

    override fun toString(): String =
        "DetailsApplicationContentDataUI(errorDataUI=$errorDataUI, listDataUI=$listDataUI, loadDataUI=$loadDataUI)"

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentDataUI> = ContentDataUICreator()
    }

    class ContentDataUICreator : Parcelable.Creator<ContentDataUI> {
        override fun createFromParcel(parcel: Parcel) =
            ContentDataUI(
                DetailsApplicationContentErrorDataUI.CREATOR.createFromParcel(parcel),
                DetailsApplicationContentListDataUI.CREATOR.createFromParcel(parcel),
                ApplicationContentLoadData.CREATOR.createFromParcel(parcel)
            )

        /**
         * Returns an array of the given size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContentDataUI>(size)
    }

    /**
     * Tells whether the error display, list or load state differs from the given content.
     */
    fun differsFrom(
        mnContentData: ContentDataUI?
    ) = errorDataUI.infoDataUI.layoutDisplay != mnContentData?.errorDataUI?.infoDataUI?.layoutDisplay
            || listDataUI.listDataUI.layoutDisplay != mnContentData!!.listDataUI.listDataUI.layoutDisplay
            || loadDataUI.loadDataUI.layoutDisplay != mnContentData.loadDataUI.loadDataUI.layoutDisplay
}
