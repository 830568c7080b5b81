/*
 * Represents the devices expansion as a single object with a fixed name value, no nested
 * expansions and no limit; containment, path collection and path building go through ExpandHelper.
 * Unlike CreditCardExpand, it keeps the equals, hashCode and toString inherited from Any, which
 * for a single instance amount to identity. Parceling writes one placeholder int, and reading it
 * back returns the same object.
 */
package app.expand

import app.expand.Expand.ExpandName
import app.expand.Expand.ExpandHelper
import android.os.Parcel
import android.os.Parcelable

object DevicesExpand : Parcelable, Expand {

    override val nameValue: DevicesNameValue = DevicesNameValue.DevicesType
    override val name: String = nameValue.name
    /**
     * Null marks this expand as a leaf with nothing nested under it.
     */
    override val expands: ArrayList<Expand>? = null
    override val limit: Int? = null

    fun getPath() = ExpandHelper.toPath(this)

    override fun contains(expand: Expand): Boolean {
        return ExpandHelper.containsAll(this, expand)
    }

    override fun collectPaths(path: String, expand: Expand, paths: ArrayList<String>) {
        ExpandHelper.collectBranches(this, path, expand, paths)
    }

    sealed class DevicesNameValue(name: String) : ExpandName(name) {
        object DevicesType :
            DevicesNameValue("devices"),
            Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DevicesType) return false
                return true
            }

            override fun hashCode(): Int {
                return -1711725177
            }

            override fun toString(): String {
                return "Devices"
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<DevicesType> = object : Parcelable.Creator<DevicesType> {
                override fun createFromParcel(parcel: Parcel): DevicesType {
                    parcel.readInt()
                    // Reading the placeholder keeps the parcel aligned, and the existing
                    // DevicesType is returned.
                    return DevicesType
                }

                override fun newArray(size: Int): Array<DevicesType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The payload carries no data; the CREATOR below reads it back only to consume it.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DevicesExpand> = object : Parcelable.Creator<DevicesExpand> {
        override fun createFromParcel(parcel: Parcel): DevicesExpand {
            parcel.readInt()
            // Returns the singleton, so a round trip preserves identity.
            return DevicesExpand
        }

        override fun newArray(size: Int): Array<DevicesExpand?> {
            return arrayOfNulls(size)
        }
    }
}
