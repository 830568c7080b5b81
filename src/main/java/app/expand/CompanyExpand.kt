/*
 * Describes a company-related expansion whose only state is which of three name values it carries;
 * it has no nested expansions and no limit. Containment checks and path collection are handed to
 * ExpandHelper. The name values are singleton objects that parcel themselves as one placeholder
 * int and come back as the same instance, so their type-based equality survives a round trip.
 * CompanyExpand parcels its name value through writeParcelable, and its CREATOR reads it back the
 * same way.
 */
package app.expand

import app.expand.Expand.ExpandName
import app.expand.Expand.ExpandHelper
import android.os.Parcel
import android.os.Parcelable

class CompanyExpand(override val nameValue: CompanyNameValue) : Parcelable, Expand {

    /**
     * Copied once from the name value at construction; nameValue is a val, so the two cannot drift
     * apart.
     */
    override val name: String = nameValue.name
    /**
     * Null rather than an empty list, which makes this expand a leaf with nothing nested under it.
     */
    override val expands: ArrayList<Expand>? = null
    override val limit: Int? = null

    /**
     * The answer comes entirely from ExpandHelper.containsAll with this expand as the receiver.
     */
    override fun contains(expand: Expand): Boolean {
        return ExpandHelper.containsAll(this, expand)
    }

    /**
     * Adds entries to the caller-supplied paths list through ExpandHelper.collectBranches and
     * returns nothing.
     */
    override fun collectPaths(path: String, expand: Expand, paths: ArrayList<String>) {
        ExpandHelper.collectBranches(this, path, expand, paths)
    }

    /**
     * Sealed, so the name values a CompanyExpand can carry are limited to its declared subclasses,
     * here the three singleton objects below.
     */
    sealed class CompanyNameValue(name: String) : ExpandName(name) {

        object CompanyType : CompanyNameValue("company"), Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CompanyType) return false
                return true
            }

            override fun hashCode(): Int {
                // A fixed constant keeps the hash consistent with the type-only equals above.
                return -289218588
            }

            override fun toString(): String {
                return "Company"
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The written 1 carries no data; it only gives the parcel a payload that
                // createFromParcel consumes.
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CompanyType> = object : Parcelable.Creator<CompanyType> {
                override fun createFromParcel(parcel: Parcel): CompanyType {
                    // The placeholder int is read and discarded so the parcel position stays in
                    // step with what writeToParcel wrote; the existing singleton is returned
                    // instead of a new instance.
                    parcel.readInt()
                    return CompanyType
                }

                override fun newArray(size: Int): Array<CompanyType?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same pattern as CompanyType, for the name "-company" with its own hash constant.
         */
        object MinusCompanyType : CompanyNameValue("-company"), Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MinusCompanyType) return false
                return true
            }

            override fun hashCode(): Int {
                return 297956070
            }

            override fun toString(): String {
                return "MinusCompany"
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<MinusCompanyType> = object : Parcelable.Creator<MinusCompanyType> {
                override fun createFromParcel(parcel: Parcel): MinusCompanyType {
                    parcel.readInt()
                    return MinusCompanyType
                }

                override fun newArray(size: Int): Array<MinusCompanyType?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same pattern again, for the name "employee_company".
         */
        object EmployeeCompanyType : CompanyNameValue("employee_company"), Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EmployeeCompanyType) return false
                return true
            }

            override fun hashCode(): Int {
                return -114558378
            }

            override fun toString(): String {
                return "EmployeeCompany"
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<EmployeeCompanyType> = object : Parcelable.Creator<EmployeeCompanyType> {
                override fun createFromParcel(parcel: Parcel): EmployeeCompanyType {
                    parcel.readInt()
                    return EmployeeCompanyType
                }

                override fun newArray(size: Int): Array<EmployeeCompanyType?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    /**
     * Written by hand because this is not a data class: two instances are equal exactly when their
     * name values are, e.g. CompanyExpand(CompanyType) equals any other
     * CompanyExpand(CompanyType).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanyExpand) return false

        if (nameValue != other.nameValue) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived only from nameValue, so it agrees with equals.
        return nameValue.hashCode()
    }

    override fun toString(): String {
        return "CompanyExpand(nameValue=$nameValue)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the name value's class along with its payload, so readParcelable
        // can find the matching CREATOR when reading.
        dest.writeParcelable(nameValue, flags)
    }

    companion object CREATOR : Parcelable.Creator<CompanyExpand> {
        override fun createFromParcel(parcel: Parcel): CompanyExpand {
            // The companion's class loader resolves the name value class; the !! throws if that
            // slot of the parcel held null.
            val nameValue = parcel.readParcelable<CompanyNameValue>(javaClass.classLoader)!!
            return CompanyExpand(nameValue)
        }

        override fun newArray(size: Int): Array<CompanyExpand?> {
            return arrayOfNulls(size)
        }
    }
}
