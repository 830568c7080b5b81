/*
 * Describes a role expand identified by one of two name singletons, Role or UserRole, and carries
 * it across Android Parcels. Only the name object is parcelled. writeToParcel writes it with
 * writeParcelable, and CREATOR reads it back using RoleExpand's class loader. As a result, limit
 * and expands come back as null on the other side.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable

data class RoleExpand(
    override val nameValue: RoleNameValue,
) : Expand, Parcelable {

    override val name: String = nameValue.name
    /**
     * Mutable and declared outside the constructor, so assigned values are not parcelled and take
     * no part in the data-class equals, hashCode or copy.
     */
    override var limit: Int? = null
    override var expands: ArrayList<Expand?>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // writeParcelable records the concrete name class, which readParcelable uses to choose
            // the Role or UserRole CREATOR.
            writeParcelable(nameValue, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoleExpand> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                RoleExpand(
                    readParcelable(RoleExpand::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int) = Array<RoleExpand?>(size, { null })
        }
    }

    sealed class RoleNameValue(name: String) : ExpandName(name) {

        data object Role : RoleNameValue("role") {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.run {
                    writeInt(1)
                }
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Role> {

                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    // Discards the placeholder int written by writeToParcel. Skipping it would
                    // leave the parcel one int behind for the next read.
                    readInt()
                    Role
                }

                override fun newArray(size: Int) = Array<Role?>(size, { null })
            }
        }

        data object UserRole : RoleNameValue("user_role") {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.run {
                    writeInt(1)
                }
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<UserRole> {

                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    readInt()
                    UserRole
                }

                override fun newArray(size: Int) = Array<UserRole?>(size, { null })
            }
        }
    }
}
