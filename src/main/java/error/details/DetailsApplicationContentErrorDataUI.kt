/*
 * Wraps a CommonInfoDataUI so the details error state can travel as an Android Parcelable, with
 * parceling, equality, hashing and string form all based on the wrapped value alone.
 * ErrorStateFactory builds instances, and CREATOR rebuilds them from the layout writeToParcel
 * produces.
 */
package error.details

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.ui.model.CommonInfoDataUI
import kotlin.jvm.JvmField

class DetailsApplicationContentErrorDataUI(
    val infoDataUI: CommonInfoDataUI
) : Parcelable {

    override fun describeContents() = 0
    /**
     * No header of its own is written, so the parcel layout is exactly that of CommonInfoDataUI.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        infoDataUI.writeToParcel(out, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsApplicationContentErrorDataUI) return false

        if (infoDataUI != other.infoDataUI) return false

        return true
    }

    override fun hashCode(): Int {
        return infoDataUI.hashCode()
    }

    override fun toString(): String {
        return "DetailsApplicationContentErrorDataUI(infoDataUI=$infoDataUI)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailsApplicationContentErrorDataUI> {
            // Must mirror writeToParcel, reading back one CommonInfoDataUI with nothing before it.
            override fun createFromParcel(parcel: Parcel) =
                DetailsApplicationContentErrorDataUI(parcelableCreator<CommonInfoDataUI>().createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<DetailsApplicationContentErrorDataUI>(size)
        }
    }
}
