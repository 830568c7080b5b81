/*
 * A singleton config with no expand value that writes one int to a parcel and is rebuilt as the
 * same object, so identity survives a parcel round trip.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand

object DebugRepositoryAction : ConfigPlain {

    override val value: FrontSourceExpand? = null

    override fun describeContents(): Int = 0

    override fun toString(): String = "DebugRepositoryConfig.Action521"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR : Parcelable.Creator<DebugRepositoryAction> = DebugRepositoryActionCreator()

    class DebugRepositoryActionCreator : Parcelable.Creator<DebugRepositoryAction> {
        // Reads the int that writeToParcel wrote so the parcel position stays aligned for later
        // reads, then ignores its value.
        override fun createFromParcel(parcel: Parcel): DebugRepositoryAction {
            parcel.readInt()
            return DebugRepositoryAction
        }

        override fun newArray(size: Int): Array<DebugRepositoryAction?> =
            arrayOfNulls(size)
    }
}
