/*
 * Wraps one CommonLoadingData so it can pass through a Parcel, with equality and hashing on that
 * single field. writeToParcel hands the Parcel straight to the wrapped value, and CREATOR reads it
 * back with CommonLoadingData.CREATOR, so this class writes nothing of its own.
 */
package app.ui.visibility

import android.os.Parcel
import android.os.Parcelable
import app.ui.loading.CommonLoadingData

class ApplicationContentLoadData(
    val loadDataUI: CommonLoadingData,
) : Parcelable {

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationContentLoadData) return false

        if (loadDataUI != other.loadDataUI) return false

        return true
    }

    override fun hashCode(): Int {
        return loadDataUI.hashCode()
    }

    override fun toString(): String {
        return "DetailsApplicationContentLoadDataUI(loadDataUI=$loadDataUI)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        loadDataUI.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ApplicationContentLoadData> {
        override fun createFromParcel(parcel: Parcel): ApplicationContentLoadData {
            return ApplicationContentLoadData(
                CommonLoadingData.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ApplicationContentLoadData?> {
            return arrayOfNulls(size)
        }
    }

}
