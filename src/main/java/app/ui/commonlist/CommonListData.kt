/*
 * Holds a common list's display state (whether it shows, whether refresh is allowed, whether it is
 * refreshing) and carries it through Android Parcels. writeToParcel and CommonListDataCreator must
 * keep the same field order: the Display's enum name first, then refresh-enabled and refreshing as
 * ints.
 */
package app.ui.commonlist

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display

class CommonListData(
    val layoutDisplay: Display,
    private val isRefreshEnabled: Boolean,
    val isRefreshing: Boolean
) : Parcelable {

    /** Whether the list shows, under the name the community list composable reads. */
    val visibility: Display get() = layoutDisplay

    /** Whether the list's pull-to-refresh indicator shows. */
    val refreshing: Boolean get() = isRefreshing

    /**
     * All three fields take part, including the private isRefreshEnabled, so two lists that differ
     * only in whether refresh is allowed are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonListData) return false

        if (layoutDisplay != other.layoutDisplay) return false
        if (isRefreshEnabled != other.isRefreshEnabled) return false
        if (isRefreshing != other.isRefreshing) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the usual 31 multiplier, so equal objects
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = layoutDisplay.hashCode()
        result = 31 * result + isRefreshEnabled.hashCode()
        result = 31 * result + isRefreshing.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonListDataUI(layoutDisplay=$layoutDisplay, isRefreshEnabled=$isRefreshEnabled, isRefreshing=$isRefreshing)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(layoutDisplay.name)
            writeInt(if (isRefreshEnabled) 1 else 0)
            writeInt(if (isRefreshing) 1 else 0)
        }
    }

    class CommonListDataCreator : Parcelable.Creator<CommonListData> {
        /**
         * Reads back in write order; a string that names no Display constant makes valueOf throw,
         * and any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): CommonListData {
            return CommonListData(
                Display.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommonListData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonListData> = CommonListDataCreator()
    }
}
