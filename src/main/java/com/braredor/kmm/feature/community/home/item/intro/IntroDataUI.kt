/*
 * Holds the intro card's flag and two texts for the community home list and makes it Parcelable by
 * hand: writeToParcel stores the flag as an int and then both strings, and the CREATOR reads them
 * back in that same order. Equality and hashing cover all three constructor values.
 */
package com.braredor.kmm.feature.community.home.item.intro

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem

class IntroDataUI(
    val hasPlayImageAnimation: Boolean,
    val titleText: String,
    val subtitleText: String
) : CommunityHomeItem() {
    private val itemKey: String = "community_home_item_intro"

    /**
     * Returns the fixed item key rather than subtitleText, so every instance reports the same
     * value here.
     */
    override val subtitle: String
        get() = itemKey

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroDataUI) return false

        if (hasPlayImageAnimation != other.hasPlayImageAnimation) return false
        if (titleText != other.titleText) return false
        if (subtitleText != other.subtitleText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hasPlayImageAnimation.hashCode()
        result = 31 * result + titleText.hashCode()
        result = 31 * result + subtitleText.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommunityHomeItemIntroDataUI(hasPlayImageAnimation=$hasPlayImageAnimation, titleText=$titleText, subtitleText=$subtitleText)"
    }

    /**
     * The field order must match createFromParcel; itemKey is not written because it is a
     * constant.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (hasPlayImageAnimation) 1 else 0)
        out.writeString(titleText)
        out.writeString(subtitleText)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IntroDataUI> = IntroDataCreator()
    }


    class IntroDataCreator : Parcelable.Creator<IntroDataUI> {
        override fun createFromParcel(parcel: Parcel): IntroDataUI {
            // Any non-zero int becomes true, and !! throws if a string slot holds null.
            return IntroDataUI(
                hasPlayImageAnimation = parcel.readInt() != 0,
                titleText = parcel.readString()!!,
                subtitleText = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IntroDataUI?> {
            return arrayOfNulls(size)
        }
    }
}
