/*
 * Carries the prepared display values for one address on the map screen and moves them through a
 * Parcel by hand. Fields are written and read back in one fixed order, and the map action handles
 * its own part of the parcel. Equality and hashing cover all five fields.
 */
package app.feature.map

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display
import app.dialog7.DialogAction

class MapData(
    val mapRoad: DialogAction.OpenExternalMap,
    val mapAddressText: String,
    val mapCodeFloorDisplay: Display,
    val mapCodeFloorText: String,
    val mapUrl: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MapData> {
        /**
         * Reads must follow writeToParcel's order exactly: the action's own data first, then
         * address text, display name, code/floor text and URL. Any shift assigns every later field
         * the wrong value.
         */
        override fun createFromParcel(parcel: Parcel) = MapData(
            mapRoad = DialogAction.OpenExternalMap.CREATOR.createFromParcel(parcel),
            mapAddressText = parcel.readString()!!,
            mapCodeFloorDisplay = parcel.readString()!!.let { Display.valueOf(it) },
            mapCodeFloorText = parcel.readString()!!,
            mapUrl = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<MapData>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapData) return false

        if (mapRoad != other.mapRoad) return false
        if (mapAddressText != other.mapAddressText) return false
        if (mapCodeFloorDisplay != other.mapCodeFloorDisplay) return false
        if (mapCodeFloorText != other.mapCodeFloorText) return false
        if (mapUrl != other.mapUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mapRoad.hashCode()
        result = 31 * result + mapAddressText.hashCode()
        result = 31 * result + mapCodeFloorDisplay.hashCode()
        result = 31 * result + mapCodeFloorText.hashCode()
        result = 31 * result + mapUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonFennozoSybebexMapDataUI(mapRoad=$mapRoad, mapAddressText=$mapAddressText, mapCodeFloorDisplay=$mapCodeFloorDisplay, mapCodeFloorText=$mapCodeFloorText, mapUrl=$mapUrl)"
    }

    override fun describeContents(): Int = 0

    /**
     * Writing the display's name rather than its ordinal keeps parcels readable if the enum
     * constants are reordered.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        mapRoad.writeToParcel(dest, flags)
        dest.writeString(mapAddressText)
        dest.writeString(mapCodeFloorDisplay.name)
        dest.writeString(mapCodeFloorText)
        dest.writeString(mapUrl)
    }
}
