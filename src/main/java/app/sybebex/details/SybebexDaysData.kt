/*
 * Carries the view state for the details days section: per-day visibility, labels, start and end
 * time text and checked flags, plus the switch's visibility and enabled flag. Arrays are compared,
 * hashed and printed by content. The byte layout that writeToParcel produces is read back field by
 * field in createFromParcel, so a change to one needs the same change to the other.
 */
package app.sybebex.details

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.ui.Display

class SybebexDaysData(
    val daysDisplay: Array<Display>,
    val daysText: Array<String>,
    val startDaysText: Array<String?>,
    val endDaysText: Array<String?>,
    val switchDisplay: Display,
    val isSwitchEnabled: Boolean,
    val isDaysChecked: Array<Boolean>
) : SybebexDetailsItem {
    /**
     * Every instance returns the same fixed key, whatever its content.
     */
    override val subtitle: String
        get() = key

    private val key = "sybebex_details_item_days"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as SybebexDaysData

        // contentEquals compares element by element; plain == on arrays would compare references,
        // and a rebuilt but identical state would not be equal.
        if (!daysDisplay.contentEquals(other.daysDisplay)) return false
        if (!daysText.contentEquals(other.daysText)) return false
        if (!startDaysText.contentEquals(other.startDaysText)) return false
        if (!endDaysText.contentEquals(other.endDaysText)) return false
        if (switchDisplay != other.switchDisplay) return false
        if (isSwitchEnabled != other.isSwitchEnabled) return false
        if (!isDaysChecked.contentEquals(other.isDaysChecked)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses content hashes for the same fields equals checks, so equal instances hash alike.
        var result = daysDisplay.contentHashCode()
        result = 31 * result + daysText.contentHashCode()
        result = 31 * result + startDaysText.contentHashCode()
        result = 31 * result + endDaysText.contentHashCode()
        result = 31 * result + switchDisplay.hashCode()
        result = 31 * result + isSwitchEnabled.hashCode()
        result = 31 * result + isDaysChecked.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsBelviNexDaysDataUI(daysDisplay=${daysDisplay.contentToString()}, daysText=${daysText.contentToString()}, startDaysText=${startDaysText.contentToString()}, endDaysText=${endDaysText.contentToString()}, switchDisplay=$switchDisplay, isSwitchEnabled=$isSwitchEnabled, isDaysChecked=${isDaysChecked.contentToString()})"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Display array goes out as its size followed by each enum name. createFromParcel
        // sizes the array from that count and restores each entry with Display.valueOf, so
        // renaming a constant breaks reading older parcels.
        out.writeInt(daysDisplay.size)
        daysDisplay.forEach {
            out.writeString(it.name)
        }
        out.writeStringArray(daysText)
        // writeStringArray also carries the null entries that start and end texts hold for days
        // without times.
        out.writeStringArray(startDaysText)
        out.writeStringArray(endDaysText)
        out.writeString(switchDisplay.name)
        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        out.writeInt(if (isSwitchEnabled) 1 else 0)
        out.writeInt(isDaysChecked.size)
        isDaysChecked.forEach {
            out.writeInt(if (it) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SybebexDaysData> {
        /**
         * Reads in exactly the write order: display array, three string arrays, switch display,
         * enabled flag, then the checked array. The !! assertions throw if a null comes back.
         */
        override fun createFromParcel(parcel: Parcel) =
            SybebexDaysData(
                Array(parcel.readInt()) {
                    Display.valueOf(
                        parcel.readString()!!
                    )
                },
                parcel.createStringArray()!!,
                parcel.createStringArray()!!,
                parcel.createStringArray()!!,
                Display.valueOf(
                    parcel.readString()!!
                ),
                parcel.readInt() != 0,
                Array(parcel.readInt()) { parcel.readInt() != 0 }
            )

        override fun newArray(size: Int) = arrayOfNulls<SybebexDaysData>(size)
    }
}
