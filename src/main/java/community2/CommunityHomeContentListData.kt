/*
 * Wraps a single CommonListData so it can travel in a Parcel, handing both writing and reading to
 * CommonListData and basing equality, hashing and text on that one value.
 */
package community2

import android.os.Parcel
import android.os.Parcelable
import app.ui.commonlist.CommonListData

class CommunityHomeContentListData (
    val listDataUI: CommonListData,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityHomeContentListData) return false

        if (listDataUI != other.listDataUI) return false

        return true
    }

    override fun hashCode(): Int {
        return listDataUI.hashCode()
    }

    override fun toString(): String {
        return "CommunityHomeContentListDataUI(listDataUI=$listDataUI)"
    }

    /**
     * Nothing of its own is written, so the parcel holds exactly CommonListData's layout, and
     * createFromParcel must read it back with CommonListData.CREATOR from the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listDataUI.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityHomeContentListData> = CommunityHomeContentListCreator()
    }

    class CommunityHomeContentListCreator: Parcelable.Creator<CommunityHomeContentListData> {
        override fun createFromParcel(source: Parcel): CommunityHomeContentListData {
            return CommunityHomeContentListData(
                listDataUI = CommonListData.CREATOR.createFromParcel(source),
            )
        }

        override fun newArray(size: Int): Array<CommunityHomeContentListData?> {
            return arrayOfNulls(size)
        }
    }
}
