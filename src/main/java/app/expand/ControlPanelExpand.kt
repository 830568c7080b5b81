/*
 * Describes the control panel expansion, whose name is fixed to ControlPanelType and whose only
 * variable state is an optional AddressExpand nested under it. The address becomes the sole entry
 * of expands, and containment, path collection and path building go through ExpandHelper.
 * Parceling writes a presence flag followed by the address's own fields, and CREATOR reads them
 * back in the same order.
 */
package app.expand

import app.expand.Expand.ExpandName
import app.expand.Expand.ExpandHelper
import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its equals, hashCode and toString come from address alone; nameValue and
 * expands are body properties and are left out of them.
 */
data class ControlPanelExpand(private val address: AddressExpand?) : Parcelable, Expand {

    override val nameValue: ControlPanelNameValue = ControlPanelNameValue.ControlPanelType
    override val name: String = nameValue.name
    /**
     * Always holds exactly one element, which is null when no address was given, so callers see a
     * one-entry list either way.
     */
    override val expands: ArrayList<Expand?> = arrayListOf(address)
    override val limit: Int? = null

    fun getPath() = ExpandHelper.toPath(this)

    override fun contains(expand: Expand): Boolean {
        return ExpandHelper.containsAll(this, expand)
    }

    override fun collectPaths(path: String, expand: Expand, paths: ArrayList<String>) {
        ExpandHelper.collectBranches(this, path, expand, paths)
    }

    sealed class ControlPanelNameValue(name: String) : ExpandName(name) {
        object ControlPanelType :
            ControlPanelNameValue("control_panel"),
            Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ControlPanelType) return false
                return true
            }

            override fun hashCode(): Int {
                return 894811340
            }

            override fun toString(): String {
                return "ControlPanel"
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ControlPanelType> = object : Parcelable.Creator<ControlPanelType> {
                override fun createFromParcel(parcel: Parcel): ControlPanelType {
                    parcel.readInt()
                    return ControlPanelType
                }

                override fun newArray(size: Int): Array<ControlPanelType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a missing address, 1 is followed by the address itself
        val addressExpand = address
        if (addressExpand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes the address's fields inline instead of through writeParcelable, so no class
            // name is recorded and the reader must call AddressExpand.CREATOR directly.
            addressExpand.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ControlPanelExpand> {
        override fun createFromParcel(parcel: Parcel): ControlPanelExpand {
            return ControlPanelExpand(
                if (parcel.readInt() == 0) null else {
                    AddressExpand.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<ControlPanelExpand?> {
            return arrayOfNulls(size)
        }
    }
}
