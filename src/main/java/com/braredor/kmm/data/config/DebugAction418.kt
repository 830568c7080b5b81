/*
 * Defines a debug action as a stateless singleton that carries no expand tree yet still
 * round-trips through a Parcel.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand

object DebugAction418 : DebugAction {
    private val noConfig: FrontSourceExpand? = null
    override val expand: FrontSourceExpand? get() = noConfig

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "DebugRepositoryConfig.Action418"

    /**
     * Writes one marker int so the parcel has content. Its value is never checked on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<DebugAction418> {
        // Consumes the marker to move the parcel past it, then returns the single shared instance
        // instead of building a new object.
        override fun createFromParcel(parcel: Parcel): DebugAction418 {
            parcel.readInt()
            return DebugAction418
        }

        override fun newArray(size: Int): Array<DebugAction418?> = arrayOfNulls(size)
    }
}
