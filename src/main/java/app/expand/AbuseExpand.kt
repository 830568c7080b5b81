/*
 * A leaf expand with no children and no limit, held as a singleton whose name is abuse_reported.
 * Path, containment and branch collection all go through ExpandHelper. Its parcel form is one
 * marker int, which the creator reads back before returning the same instance.
 */
package app.expand

import app.expand.Expand.ExpandHelper
import android.os.Parcel
import android.os.Parcelable

object AbuseExpand : Expand {

    override val nameValue: AbuseNameValue = AbuseNameValue.AbuseReportedNameValue

    /**
     * collectBranches reads name as this expand's segment when a parent lists it as a child.
     */
    override val name: String = nameValue.name
    override val limit: Int? = null

    /**
     * With no children, path on this object alone is the empty string. Listed by a parent under an
     * empty road, it becomes the leaf abuse_reported.
     */
    override val expands: ArrayList<Expand?>? = null

    val path: String
        get() {
            return ExpandHelper.toPath(this)
        }

    /**
     * containsAll is true on identity and false for any other class, so only this same object
     * matches.
     */
    override fun contains(expand: Expand): Boolean {
        return ExpandHelper.containsAll(this, expand)
    }

    override fun collectPaths(road: String, expand: Expand, branches: ArrayList<String>) {
        return ExpandHelper.collectBranches(this, road, expand, branches)
    }

    override fun describeContents(): Int = 0

    /**
     * The object is a singleton, so equality by type matches only itself, and a fixed hashCode is
     * consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbuseExpand) return false

        return true
    }

    override fun hashCode(): Int {
        return -1802463909
    }

    override fun toString(): String {
        return "AbuseExpand"
    }

    /**
     * Exactly one int is written so that a parent's parcel stays aligned with createFromParcel,
     * which reads exactly one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class AbuseExpandCreator : Parcelable.Creator<AbuseExpand> {
        override fun createFromParcel(parcel: Parcel): AbuseExpand {
            // The read only skips the marker, and no new instance is created.
            parcel.readInt()
            return AbuseExpand
        }

        override fun newArray(size: Int): Array<AbuseExpand?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AbuseExpand> = AbuseExpandCreator()

    /**
     * A sealed holder for the one ExpandName this expand uses.
     */
    sealed class AbuseNameValue(name: String) : Expand.ExpandName(name) {

        object AbuseReportedNameValue : AbuseNameValue(name = "abuse_reported") {

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AbuseReportedNameValue) return false

                return true
            }

            override fun hashCode(): Int {
                return 1012540841
            }

            override fun toString(): String {
                return "AbuseReported"
            }

            /**
             * A marker int, consumed and dropped by AbuseReportedNameValueCreator.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class AbuseReportedNameValueCreator : Parcelable.Creator<AbuseReportedNameValue> {
                override fun createFromParcel(parcel: Parcel): AbuseReportedNameValue {
                    parcel.readInt()
                    return AbuseReportedNameValue
                }

                override fun newArray(size: Int): Array<AbuseReportedNameValue?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AbuseReportedNameValue> = AbuseReportedNameValueCreator()
        }
    }
}
