/*
 * Enumerates icon identifiers used as an ImageSource and makes each one parcelable by writing only
 * its name. IconCreator rebuilds the constant from that name with valueOf, and CREATOR exposes it
 * as the static field Android reads when unparceling.
 */
package com.braredor.kmm.ui

import android.os.Parcel
import android.os.Parcelable

enum class Icon : ImageSource {
    IC_BACK,
    IC_CLOSE,
    IC_CHEVRON,
    IC_DELETE,
    IC_ADD,
    IC_SEND,
    IC_BANK,
    IC_PIGGY,
    IC_STAR,
    IC_COMMUNITY,
    IC_SEARCH,
    IC_ADDRESS_BOOK,
    IC_TICK,
    IC_FILTER,
    IC_INFO,
    IC_HELP,
    IC_WARN,
    IC_DESCRIPTION,
    IC_BUBBLE,
    IC_PHONE,
    NONE,
    IC_BBS_WO_HAND,
    IC_BBS_WT_HAND,
    IC_THUMBS_UP,
    IC_CAMERA,
    IC_TIME_LEFT,
    IC_EXCLAMATION,
    IC_BAN,
    IC_UNDER_SIXTEEN,
    IC_UPKEEP,
    IC_UPDATE,
    IC_LOGOUT,
    IC_LOCK_VALIDATE,
    IC_LOCK_PRIVATE,
    IC_DUPLICATE_USER,
    IC_DELETE_USER;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written, so reading it back depends on the constant's name rather than
        // on where it is declared.
        out.writeString(name)
    }

    class IconCreator : Parcelable.Creator<Icon> {
        /**
         * valueOf throws IllegalArgumentException for a name that is not in this enum, and the !!
         * throws if the string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): Icon = Icon.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = IconCreator()
    }
}
