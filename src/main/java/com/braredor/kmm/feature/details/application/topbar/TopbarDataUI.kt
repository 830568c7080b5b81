/*
 * Holds everything the details top bar shows: three text pieces, a back icon, a loading
 * visibility, a contact icon and an optional dialog action. It exposes titleText and icon through
 * PageDescriptor's title and state, and is Parcelable. writeToParcel and TopbarDataUICreator must
 * write and read the fields in the same order.
 */
package com.braredor.kmm.feature.details.application.topbar

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class TopbarDataUI(
    val titleText: String,
    val separatorTitleText: String,
    val contentTitleText: String,
    val icon: Icon,
    val itemLoadingDisplay: Display,
    val itemContactIcon: Icon,
    val itemContactRoad: DialogAction?
) : PageDescriptor(), Parcelable {

    /**
     * Maps PageDescriptor's title to titleText.
     */
    override val title: String
        get() = titleText

    /**
     * Maps PageDescriptor's state to the back or leading icon.
     */
    override val state: Icon
        get() = icon

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titleText)
        out.writeString(separatorTitleText)
        out.writeString(contentTitleText)
        icon.writeToParcel(out, flags)
        // Display is stored by its enum name, and the reader uses valueOf, so renaming a constant
        // breaks restoring older parcels with IllegalArgumentException.
        out.writeString(itemLoadingDisplay.name)
        itemContactIcon.writeToParcel(out, flags)
        // writeParcelable accepts null, which lets a bar without a contact action round-trip.
        out.writeParcelable(itemContactRoad, flags)
    }

    override fun toString(): String =
        "DetailsApplicationTopbarDataUI(titleText=$titleText, separatorTitleText=$separatorTitleText, contentTitleText=$contentTitleText, icon=$icon, itemLoadingDisplay=$itemLoadingDisplay, itemContactIcon=$itemContactIcon, itemContactRoad=$itemContactRoad)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopbarDataUI> = TopbarDataUICreator()
    }

    class TopbarDataUICreator : Parcelable.Creator<TopbarDataUI> {
        /**
         * The !! on each string relies on writeToParcel having written non-null strings, which
         * holds because the constructor parameters are non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            TopbarDataUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Icon.CREATOR.createFromParcel(parcel),
                Display.valueOf(parcel.readString()!!),
                Icon.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(TopbarDataUI::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<TopbarDataUI>(size)
    }
}
