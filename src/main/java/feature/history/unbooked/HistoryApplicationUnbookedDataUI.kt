/*
 * Wraps a CommonApplicationInfoDataUI as a Parcelable history item and delegates parceling,
 * equality and hashing to the wrapped value. UnbookedApplicationFactory produces these items.
 */
package feature.history.unbooked

import android.os.Parcel
import android.os.Parcelable
import app.applicationdata.CommonApplicationInfoDataUI
import kotlin.jvm.JvmField

class HistoryApplicationUnbookedDataUI(
    val infoDataUI: CommonApplicationInfoDataUI
) : Parcelable {

    override fun describeContents() = 0
    /**
     * No header of its own is written, so the parcel holds only the wrapped value and CREATOR can
     * hand it straight to CommonApplicationInfoDataUI.CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        infoDataUI.writeToParcel(out, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryApplicationUnbookedDataUI) return false

        if (infoDataUI != other.infoDataUI) return false

        return true
    }

    override fun hashCode(): Int {
        return infoDataUI.hashCode()
    }

    override fun toString(): String {
        return "CommonFennozoApplicationUnbookedDataUI(" +
                "infoDataUI=$infoDataUI)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryApplicationUnbookedDataUI> {
            // Reading must mirror writeToParcel exactly; a field added to one side but not the
            // other shifts every later read in the parcel.
            override fun createFromParcel(parcel: Parcel) =
                HistoryApplicationUnbookedDataUI(CommonApplicationInfoDataUI.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<HistoryApplicationUnbookedDataUI>(size)
        }
    }
}
