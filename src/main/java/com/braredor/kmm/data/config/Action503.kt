/*
 * Defines a parcelable singleton config with no expand value that writes one marker int; reading
 * consumes that int and returns the same singleton.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand

object Action503  : ConfigPlain {

    override val value: FrontSourceExpand?
        get() = null

    override fun toString(): String {
        return "DebugRepositoryConfig.Action503"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNUSED")
    @JvmField
    val CREATOR = object : Parcelable.Creator<Action503> {

        override fun createFromParcel(source: Parcel): Action503 {
            // Consumes the marker so the parcel position matches what writeToParcel wrote.
            source.readInt()
            return Action503
        }

        override fun newArray(size: Int) = arrayOfNulls<Action503>(size)

    }

}
