/*
 * Carries a postal address with optional coordinates and owner id, and flattens it into an Android
 * Parcel. writeToParcel writes the id, then twelve strings, then five flagged numbers, and
 * CREATOR.createFromParcel reads them back in that same order as positional constructor arguments.
 * The two must change together, because adding, removing or reordering a field on one side shifts
 * every later read.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import ja.Identifiable

data class Address(
        val id: Int,
        val route: String?,
        val streetNumber: String?,
        val postalCode: String?,
        val city: String?,
        val countryCode: String?,
        val countryName: String?,
        val name: String?,
        val formattedName: String?,
        val floor: String?,
        val codes: String?,
        val timezone: String?,
        val approximateLocationLat: Double?,
        val approximateLocationLng: Double?,
        val locationLat: Double?,
        val locationLng: Double?,
        val userId: Int?
) : Identifiable, Parcelable {

    /**
     * The key is the numeric id as text, so id 42 gives "42", and two addresses with the same id
     * share a key whatever their other fields.
     */
    override val cacheKey = id.toString()

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Strings need no flag because Parcel.writeString accepts null itself, so only the numeric
     * fields carry one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(route)
        out.writeString(streetNumber)
        out.writeString(postalCode)
        out.writeString(city)
        out.writeString(countryCode)
        out.writeString(countryName)
        out.writeString(name)
        out.writeString(formattedName)
        out.writeString(floor)
        out.writeString(codes)
        out.writeString(timezone)
        // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
        if (approximateLocationLat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(approximateLocationLat)
        }
        if (approximateLocationLng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(approximateLocationLng)
        }
        if (locationLat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(locationLat)
        }
        if (locationLng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(locationLng)
        }
        if (userId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userId)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            // Each read must sit at the same position as its write: the four flagged doubles fill
            // the approximate and exact lat/lng pairs, and the last flagged int fills userId.
            override fun createFromParcel(input: Parcel) = Address(
                    input.readInt(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.run {
                        // Any nonzero flag counts as present, and a 0 skips the value read,
                        // keeping the cursor aligned with the writer.
                        when (readInt()) {
                            0 -> null
                            else -> readDouble()
                        }
                    },
                    input.run {
                        when (readInt()) {
                            0 -> null
                            else -> readDouble()
                        }
                    },
                    input.run {
                        when (readInt()) {
                            0 -> null
                            else -> readDouble()
                        }
                    },
                    input.run {
                        when (readInt()) {
                            0 -> null
                            else -> readDouble()
                        }
                    },
                    input.run {
                        // This read is readInt rather than readDouble, matching the writeInt used
                        // for userId.
                        when (readInt()) {
                            0 -> null
                            else -> readInt()
                        }
                    }
            )

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
