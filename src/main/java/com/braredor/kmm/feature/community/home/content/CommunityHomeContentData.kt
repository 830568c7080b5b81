/*
 * Wraps a CommunityHomeContentListData so home content can be compared and parceled. Parceling
 * delegates entirely to the wrapped list data: writing uses its writeToParcel, and reading uses
 * its CREATOR. isContentChanged compares the layoutDisplay objects by reference instead of by
 * equality.
 */
package com.braredor.kmm.feature.community.home.content

import android.os.Parcel
import android.os.Parcelable

import community2.CommunityHomeContentListData

class CommunityHomeContentData(
    val listDataUI: CommunityHomeContentListData
) : Parcelable {

    /**
     * Because of `!==`, two distinct layoutDisplay objects with equal values count as changed. A
     * null other compares against null, so it reports a change whenever this layoutDisplay is
     * non-null.
     */
    fun isContentChanged(other: CommunityHomeContentData?) =
        listDataUI.listDataUI.layoutDisplay !== other?.listDataUI?.listDataUI?.layoutDisplay

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityHomeContentData) return false

        if (listDataUI != other.listDataUI) return false

        return true
    }

    /**
     * The hash uses only listDataUI, matching equals.
     */
    override fun hashCode() =
        listDataUI.hashCode()

    override fun toString() = "CommunityHomeContentDataUI(listDataUI=$listDataUI)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        listDataUI.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommunityHomeContentData> = HomeContentDataCreator()
    }

    class HomeContentDataCreator : Parcelable.Creator<CommunityHomeContentData> {

        /**
         * This read mirrors writeToParcel, so the wrapped type's write and read layouts must
         * agree.
         */
        override fun createFromParcel(parcel: Parcel) = CommunityHomeContentData(
            listDataUI = CommunityHomeContentListData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<CommunityHomeContentData?>(size)
    }
}
