/*
 * Holds the text for a hunt post as a Parcelable ConfigBase. Unlike HuntGetParams it has no path
 * or pagination, and its expand is a private null value that the class never assigns.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand

data class HuntPostParams(
    val q: String
) : ConfigBase, Parcelable {
    override fun toString(): String =
        "HuntRepositoryConfig.PostParams(q='$q')"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // q is the only value written, so createFromParcel reads exactly one string back.
        out.writeString(q)
    }

    companion object CREATOR : Parcelable.Creator<HuntPostParams> {
        override fun createFromParcel(parcel: Parcel): HuntPostParams {
            return HuntPostParams(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HuntPostParams?> {
            return arrayOfNulls(size)
        }
    }

    private var expandValue: FrontSourceExpand? = null
    override val expand: FrontSourceExpand?
        get() {
            return expandValue
        }
}
