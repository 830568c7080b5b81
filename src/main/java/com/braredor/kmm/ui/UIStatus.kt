/*
 * Lists four UI states that travel in an Android Parcel by name. writeToParcel stores the name,
 * and the creator rebuilds the state with valueOf.
 */
package com.braredor.kmm.ui

import android.os.Parcel
import android.os.Parcelable

enum class UIStatus: Parcelable {
    SUCCESS, JOB_SCHEDULER, ERROR, LOADING;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class UIStatusCreator: Parcelable.Creator<UIStatus> {
        /**
         * Throws when the parcel holds null or a name that is not a constant.
         */
        override fun createFromParcel(parcel: Parcel): UIStatus = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<UIStatus?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a Parcelable
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UIStatus> = UIStatusCreator()
    }

    override fun toString(): String {
        return when(this) {
            UIStatus.SUCCESS -> "UIStatus.SUCCESS"
            UIStatus.ERROR -> "UIStatus.ERROR"
            UIStatus.LOADING -> "UIStatus.LOADING"
            JOB_SCHEDULER -> "UIStatus.JOB_SCHEDULER"
        }
    }
}
