/*
 * Holds the top bar's texts, icon and loading display, and exposes the title and icon through
 * PageDescriptor's title and state. It parcels itself as three strings, the icon, then the
 * display's enum name, and CREATOR reads them back in that order.
 */
package com.braredor.kmm.feature.details.user.topbar

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

class DetailsTalroLioDataUI(
    private val titleText: String,
    val separatorTitleText: String,
    val contentTitleText: String,
    private val icon: Icon,
    val itemLoadingDisplay: Display
) : PageDescriptor(), Parcelable {

    /**
     * The private titleText and icon are reachable from outside only through these PageDescriptor
     * overrides.
     */
    override val title: String get() = titleText

    override val state: Icon get() = icon

    override fun describeContents(): Int = 0

    /**
     * Compares all five fields, including the private ones, so two bars with the same texts but a
     * different loading display are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsTalroLioDataUI) return false

        if (titleText != other.titleText) return false
        if (separatorTitleText != other.separatorTitleText) return false
        if (contentTitleText != other.contentTitleText) return false
        if (icon != other.icon) return false
        if (itemLoadingDisplay != other.itemLoadingDisplay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleText.hashCode()
        result = 31 * result + separatorTitleText.hashCode()
        result = 31 * result + contentTitleText.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + itemLoadingDisplay.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsTalroLioDataUI(titleText=$titleText, " +
            "separatorTitleText=$separatorTitleText, " +
            "contentTitleText=$contentTitleText, " +
            "icon=$icon, " +
            "itemLoadingDisplay=$itemLoadingDisplay)"
    }

    /**
     * The order here (three strings, icon, display name) is the wire format; CREATOR reads fields
     * by position only.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titleText)
        out.writeString(separatorTitleText)
        out.writeString(contentTitleText)
        icon.writeToParcel(out, flags)
        // Storing the enum by name keeps the parcel independent of the constants' ordinal order,
        // but a renamed constant will no longer read back.
        out.writeString(itemLoadingDisplay.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsTalroLioDataUI> =
            object : Parcelable.Creator<DetailsTalroLioDataUI> {
                // Each readString is asserted non-null, which holds for parcels written by
                // writeToParcel because all three strings are non-null properties.
                override fun createFromParcel(parcel: Parcel): DetailsTalroLioDataUI =
                    DetailsTalroLioDataUI(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Icon.CREATOR.createFromParcel(parcel),
                        Display.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<DetailsTalroLioDataUI?> = arrayOfNulls(size)
            }
    }
}
