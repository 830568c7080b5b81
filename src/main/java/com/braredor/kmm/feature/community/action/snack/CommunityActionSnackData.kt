/*
 * Holds one message text for a snack notice, shows it as the label of a PageLabel, and makes it
 * Parcelable by writing and reading that single string. Equality, hash and parceling all depend on
 * the text alone, so two instances with the same text are interchangeable.
 */
package com.braredor.kmm.feature.community.action.snack

import android.os.Parcel
import android.os.Parcelable

import com.braredor.kmm.ui.PageLabel

class CommunityActionSnackData(private val contentText: String) : PageLabel(), Parcelable {

    /**
     * The label is the wrapped text, returned unchanged.
     */
    override val label: String
        get() = contentText

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityActionSnackData) return false

        if (contentText != other.contentText) return false

        return true
    }

    override fun hashCode(): Int {
        return contentText.hashCode()
    }

    override fun toString() = "CommunityActionSnackDataUI(contentText=$contentText)"

    /**
     * Only the string is written, so createFromParcel must read exactly one string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentText)
    }

    companion object {

        /**
         * The Android Parcelable framework finds this static field by name when it rebuilds
         * instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityActionSnackData> = SnackDataCreator()
    }

    class SnackDataCreator : Parcelable.Creator<CommunityActionSnackData> {

        override fun createFromParcel(parcel: Parcel): CommunityActionSnackData {
            // The `!!` throws if the parcel holds null here; writeToParcel writes a non-null
            // String, so this holds only while reads match writes.
            return CommunityActionSnackData(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<CommunityActionSnackData?>(size)
    }
}
