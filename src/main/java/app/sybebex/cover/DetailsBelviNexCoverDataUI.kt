package app.sybebex.cover

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem

data class DetailsBelviNexCoverDataUI(
    val coverDataUI: SybebexCoverDataUI
) : SybebexDetailsItem {

    /**
     * Constant key, shared by every cover item whatever its cover data.
     */
    override val subtitle: String get() = "sybebex_details_item_cover"

    // The name the details list's cover view reads it under.
    val coverData: SybebexCoverDataUI get() = coverDataUI

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes only the cover data, so the parcel format is that of SybebexCoverDataUI.
        coverDataUI.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsBelviNexCoverDataUI> =
            object : Parcelable.Creator<DetailsBelviNexCoverDataUI> {
                // Reads back through SybebexCoverDataUI.CREATOR, matching what writeToParcel
                // wrote.
                override fun createFromParcel(parcel: Parcel) = DetailsBelviNexCoverDataUI(
                    parcelableCreator<SybebexCoverDataUI>().createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<DetailsBelviNexCoverDataUI>(size)
            }
    }
}

// The cover item under the name the details screen, its list and the cover view use.
typealias DetailsSybebexCoverItem = DetailsBelviNexCoverDataUI
