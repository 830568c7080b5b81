/*
 * Holds the text and navigation road of a sybebex's see-applications row and makes them
 * Parcelable, so the row can be passed through a Bundle. Equality, hashing and toString use only
 * the two constructor values. The text and road getters just forward them.
 */
package app.sybebex.display

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction.ApplicationIntentList

/** The see-applications row of a sybebex, under the name the item holders and home items use. */
typealias SybebexUiData = CommonFennozoSybebexSeeApplicationsDataUI

class CommonFennozoSybebexSeeApplicationsDataUI(
    val seeApplicationsText: String,
    val seeApplicationsRoad: ApplicationIntentList
) : Parcelable {

    /** The row's text and road, as the item view holder binds them. */
    val text: String get() = seeApplicationsText
    val road: ApplicationIntentList get() = seeApplicationsRoad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CommonFennozoSybebexSeeApplicationsDataUI) return false

        if (seeApplicationsText != other.seeApplicationsText) return false
        if (seeApplicationsRoad != other.seeApplicationsRoad) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * seeApplicationsText.hashCode() + seeApplicationsRoad.hashCode()
    }

    override fun toString(): String {
        return "CommonFennozoSybebexSeeApplicationsDataUI(seeApplicationsText=$seeApplicationsText, seeApplicationsRoad=$seeApplicationsRoad)"
    }

    override fun describeContents() = 0
    /**
     * Writes the text first and then the road's own fields. createFromParcel reads them in the
     * same order, so changing one side without the other misreads the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(seeApplicationsText)
        seeApplicationsRoad.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<CommonFennozoSybebexSeeApplicationsDataUI> {
        override fun createFromParcel(parcel: Parcel) = CommonFennozoSybebexSeeApplicationsDataUI(
            parcel.readString()!!,
            ApplicationIntentList.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<CommonFennozoSybebexSeeApplicationsDataUI>(size)
    }
}
