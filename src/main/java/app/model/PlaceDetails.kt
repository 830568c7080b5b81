/*
 * Carries address parts, Google place metadata and optional viewport and location coordinates for
 * one place, keyed by its Google place id. Instances move between Android components as
 * Parcelable. writeToParcel writes the fields in declaration order, and PlaceDetailsCreator reads
 * them back in that same order, so the two must always change together. Each nullable double is
 * preceded by a presence flag of 0 or 1.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import core.Identifiable

data class PlaceDetails(
    val streetNumber: String?,
    val route: String?,
    val postalCode: String?,
    val region: String?,
    val city: String?,
    val countryCode: String?,
    val countryName: String?,
    val googlePlaceId: String,
    val googleName: String?,
    val googleFormattedAddress: String?,
    val googleUrl: String?,
    val viewportNortheastLng: Double?,
    val viewportNortheastLat: Double?,
    val viewportSouthwestLng: Double?,
    val viewportSouthwestLat: Double?,
    val locationLng: Double?,
    val locationLat: Double?
) : Identifiable, Parcelable {

    override val idString: String
        get() = googlePlaceId

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceDetails> = PlaceDetailsCreator()
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Strings are written directly because writeString accepts null. Each nullable Double instead
     * gets an int flag first, 0 when absent or 1 followed by the value, because Parcel has no
     * nullable double write.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(streetNumber)
        out.writeString(route)
        out.writeString(postalCode)
        out.writeString(region)
        out.writeString(city)
        out.writeString(countryCode)
        out.writeString(countryName)
        // googlePlaceId is non-null here, and the reader asserts it with !! at the same eighth
        // position.
        out.writeString(googlePlaceId)
        out.writeString(googleName)
        out.writeString(googleFormattedAddress)
        out.writeString(googleUrl)
        if (viewportNortheastLng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(viewportNortheastLng)
        }
        if (viewportNortheastLat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(viewportNortheastLat)
        }
        if (viewportSouthwestLng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(viewportSouthwestLng)
        }
        if (viewportSouthwestLat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(viewportSouthwestLat)
        }
        if (locationLng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(locationLng)
        }
        if (locationLat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(locationLat)
        }
    }

    /**
     * Reads the fields in exactly the order they were written. Kotlin evaluates constructor
     * arguments left to right, which keeps each flag read paired with the double read that follows
     * it.
     */
    class PlaceDetailsCreator : Parcelable.Creator<PlaceDetails> {
        override fun createFromParcel(parcel: Parcel) =
            PlaceDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )

        /**
         * Parcel calls this when reading arrays, and every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PlaceDetails>(size)
    }
}
