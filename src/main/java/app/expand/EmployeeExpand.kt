/*
 * An expand named employee that can carry one optional company child, whose paths nest under the
 * company's segment. The child list is built once from the constructor, and path, contains and
 * collectPaths hand off to ExpandHelper. Parceling writes a presence flag, the company, then the
 * name value, and EmployeeExpandCreator reads them back in that same order.
 */
package app.expand

import app.expand.Expand.ExpandHelper
import android.os.Parcel
import android.os.Parcelable

data class EmployeeExpand(

    val company: CompanyExpand? = null,

    override val nameValue: NameValue = NameValue.EmployeeNameValue

) : Expand {

    /**
     * name, limit and expands live in the class body, so the generated equals, hashCode and copy
     * use only company and nameValue.
     */
    override val name: String = nameValue.name
    override val limit: Int? = null

    /**
     * The list may hold a single null, which ExpandHelper filters out, so EmployeeExpand() yields
     * an empty path.
     */
    override val expands: ArrayList<Expand?> = arrayListOf(company)

    val path: String
        get() {
            return ExpandHelper.toPath(this)
        }

    /**
     * This is true for another EmployeeExpand with no company, or one whose company is contained
     * by this one's company. It is false for any other class.
     */
    override fun contains(expand: Expand): Boolean {
        return ExpandHelper.containsAll(this, expand)
    }

    override fun collectPaths(road: String, expand: Expand, branches: ArrayList<String>) {
        return ExpandHelper.collectBranches(this, road, expand, branches)
    }

    override fun describeContents(): Int = 0

    /**
     * The 0/1 flag tells the creator whether a CompanyExpand follows. writeParcelable then stores
     * nameValue with its class, so readParcelable can find the matching creator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        when (company) {
            null -> out.writeInt(0)
            else -> out.apply {
                writeInt(1)
                company.writeToParcel(out, flags)
            }
        }
        out.writeParcelable(nameValue, flags)
    }

    sealed class NameValue(name: String) : Expand.ExpandName(name) {

        /**
         * employee is the segment a parent's collectBranches emits for this expand.
         */
        object EmployeeNameValue : NameValue(name = "employee") {

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EmployeeNameValue) return false

                return true
            }

            override fun hashCode(): Int {
                return 1285715756
            }

            override fun toString(): String {
                return "Employee"
            }

            /**
             * A marker int, read and dropped by EmployeeNameValueCreator.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class EmployeeNameValueCreator : Parcelable.Creator<EmployeeNameValue> {
                override fun createFromParcel(parcel: Parcel): EmployeeNameValue {
                    parcel.readInt()
                    return EmployeeNameValue
                }

                override fun newArray(size: Int): Array<EmployeeNameValue?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<EmployeeNameValue> = EmployeeNameValueCreator()
        }
    }

    class EmployeeExpandCreator : Parcelable.Creator<EmployeeExpand> {
        override fun createFromParcel(parcel: Parcel): EmployeeExpand {
            // Arguments are read positionally in the writer's order, and the !! throws if
            // readParcelable gives back null.
            return EmployeeExpand(
                if (parcel.readInt() == 0) null else CompanyExpand.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<NameValue>(EmployeeExpand::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<EmployeeExpand?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeExpand> = EmployeeExpandCreator()
    }
}
