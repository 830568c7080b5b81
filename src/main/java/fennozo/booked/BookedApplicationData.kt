/*
 * Parcelable wrapper around one CommonApplicationInfoDataUI, compared and hashed by that value
 * alone; parcelling delegates entirely to the wrapped object's own writer and CREATOR.
 */
package fennozo.booked

import android.os.Parcel
import android.os.Parcelable
import app.applicationdata.CommonApplicationInfoDataUI

class BookedApplicationData(
    val infoDataUI: CommonApplicationInfoDataUI
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookedApplicationData) return false

        if (infoDataUI != other.infoDataUI) return false

        return true
    }

    override fun hashCode(): Int {
        return infoDataUI.hashCode()
    }

    override fun toString(): String {
        return "CommonFennozoApplicationBookedDataUI(infoDataUI=$infoDataUI)"
    }

    /**
     * Only the wrapped value is written, so createFromParcel must read back exactly one
     * CommonApplicationInfoDataUI from the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        infoDataUI.writeToParcel(out, flags)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookedApplicationData> =
            BookedApplicationCreator()
    }

    class BookedApplicationCreator :
        Parcelable.Creator<BookedApplicationData> {
        override fun createFromParcel(parcel: Parcel): BookedApplicationData {
            return BookedApplicationData(
                CommonApplicationInfoDataUI.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BookedApplicationData?> {
            return arrayOfNulls(size)
        }
    }
}
