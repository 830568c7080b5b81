package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand

object DebugRepositoryConfig : ConfigPlain {

    private val noExpand: FrontSourceExpand? = null

    /**
     * Always null: this config carries no expand.
     */
    override val value
        get() = noExpand

    override fun toString(): String {
        return "DebugRepositoryConfig.Action402"
    }

    override fun describeContents(): Int = 0

    // singleton: only a marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<DebugRepositoryConfig> = object : Parcelable.Creator<DebugRepositoryConfig> {

        override fun createFromParcel(parcel: Parcel): DebugRepositoryConfig {
            // The marker is read only to move the parcel past it. The singleton is returned, so
            // identity holds after unparceling.
            parcel.readInt()
            return DebugRepositoryConfig
        }

        override fun newArray(size: Int): Array<DebugRepositoryConfig?> = arrayOfNulls(size)
    }
}
