/*
 * Describes an expand named by one of two trust-badge name values, with an optional nested badge
 * expand and an optional result limit, and carries it across Android Parcels. writeToParcel writes
 * the optional badge block, then the name object, then the optional limit. CREATOR reads them back
 * in that same order into the constructor. Each name value is a singleton that writes one
 * placeholder int.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable

data class BadgeTrustExpand(
    private val badges: BadgeExpand? = null,
    override val nameValue: BadgeNameValue,
    override val limit: Int? = null,
) : Expand, Parcelable {

    /**
     * Derived from nameValue rather than stored separately, so it always follows the parcelled
     * name object.
     */
    override val name: String = nameValue.name
    /**
     * Holds exactly one entry, even when badges is null. It is rebuilt from the constructor
     * argument after unparcelling rather than written to the parcel.
     */
    override val expands: ArrayList<Expand?> = arrayListOf(badges)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // A 0/1 presence flag comes before each optional field. createFromParcel reads the
            // flag first and reads nested badge data only when the flag is 1.
            if (badges == null) {
                writeInt(0)
            } else {
                writeInt(1)
                badges.writeToParcel(this, flags)
            }
            // writeParcelable records the concrete class, so readParcelable can pick the matching
            // name CREATOR.
            writeParcelable(nameValue, flags)
            // Example: a limit of 20 writes the ints 1 and 20, while a null limit writes only 0.
            if (limit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(limit)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BadgeTrustExpand> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments are read in writeToParcel's order: badge flag and data, name, then
                // limit flag and value. Reordering either side shifts every later read.
                BadgeTrustExpand(
                    if (readInt() == 0) null else {
                        BadgeExpand.CREATOR.createFromParcel(this)
                    },
                    readParcelable(BadgeTrustExpand::class.java.classLoader)!!,
                    if (readInt() == 0) null else {
                        readInt()
                    },
                )
            }

            override fun newArray(size: Int) = Array<BadgeTrustExpand?>(size, { null })
        }
    }

    sealed class BadgeNameValue(name: String) : ExpandName(name) {

        data object TrustBadges : BadgeNameValue("trust_badges") {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes a single 1 that carries no data. The matching createFromParcel must consume
             * it to keep the parcel position aligned.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.run {
                    writeInt(1)
                }
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<TrustBadges> {

                // Reads and discards the placeholder int, then returns the existing singleton
                // instead of building a new instance.
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    readInt()
                    TrustBadges
                }

                override fun newArray(size: Int) = Array<TrustBadges?>(size, { null })
            }
        }

        data object TrustBadgesItems : BadgeNameValue("trust_badges_items") {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.run {
                    writeInt(1)
                }
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<TrustBadgesItems> {

                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    readInt()
                    TrustBadgesItems
                }

                override fun newArray(size: Int) = Array<TrustBadgesItems?>(size, { null })
            }
        }
    }
}
