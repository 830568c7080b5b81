/*
 * Implements the Parcelable round trip for a divider row: writeToParcel stores only dividerId, and
 * DividerMarginCreator rebuilds the item from that one string, so the derived subtitle key is
 * recomputed on arrival rather than stored.
 */
package details.divider

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem

/**
 * Detail-list divider row shared by the user, sybebex and application detail lists. Its only
 * state is dividerId, so two dividers with the same id are equal.
 */
class DividerMarginItem(
    val dividerId: String
): UserDetailsItem, SybebexDetailsItem, ApplicationDetailsItem {

    /**
     * Built once at construction from dividerId, e.g. id "top" gives
     * "details_item_divider_margin_top".
     */
    private val marginKey = "details_item_divider_margin_$dividerId"
    override val subtitle: String get() {
            return marginKey
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DividerMarginItem) return false
        if (dividerId != other.dividerId) return false
        return true
    }

    /**
     * Hashes only dividerId, matching equals, so equal dividers always share a hash code.
     */
    override fun hashCode(): Int {
        return dividerId.hashCode()
    }

    override fun toString(): String {
        return "DetailsCommonItemDividerMarginDataUI(dividerId=$dividerId)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dividerId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DividerMarginItem> = DividerMarginCreator()
    }

    class DividerMarginCreator : Parcelable.Creator<DividerMarginItem> {
        override fun createFromParcel(parcel: Parcel): DividerMarginItem {
            // Reads back the single string written by writeToParcel; the cast throws if the parcel
            // holds null at this position.
            val dividerId = parcel.readString() as String
            return DividerMarginItem(
                dividerId = dividerId
            )
        }

        /**
         * Returns a null-filled array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<DividerMarginItem?> {
            return arrayOfNulls<DividerMarginItem>(size = size)
        }
    }
}
