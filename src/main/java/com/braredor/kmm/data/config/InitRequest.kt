/*
 * Represents one stateless init request that can pass through an Android Parcel. Equality, hashing
 * and parceling all treat every reference as the one singleton.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand

object InitRequest : ConfigBase {

    override fun toString(): String {
        return "InitRequest"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitRequest) return false
        return true
    }

    /**
     * A fixed value keeps the hash the same across processes, unlike the identity hash an object
     * would otherwise use.
     */
    override fun hashCode(): Int = 1848949090

    override val expand: FrontSourceExpand? = null

    override fun describeContents(): Int = 0

    // The singleton carries no state; a marker int is written and skipped on read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class InitRequestCreator : Parcelable.Creator<InitRequest> {
        override fun createFromParcel(parcel: Parcel): InitRequest {
            // Consumes the marker int so that the parcel position moves past what writeToParcel
            // wrote.
            parcel.readInt()
            return InitRequest
        }

        override fun newArray(size: Int): Array<InitRequest?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<InitRequest> = InitRequestCreator()
}
