/*
 * Holds the subscription post top bar's title and icon as a parcelable descriptor, exposed through
 * the inherited title and state members.
 */
package com.braredor.kmm.feature.payment.subscription.post.topbar

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class SubscriptionPostTopbarDataUI(
    private val titleText: String,
    private val icon: Icon
) : PageDescriptor(), Parcelable {
    override val title: String
        get() = titleText

    override val state: Icon get() = icon

    /**
     * Read order must match writeToParcel: the title string first, then the icon, which Icon's own
     * creator reads back.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Icon.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleText)
        icon.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * As a named companion, this is visible from Java as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionPostTopbarDataUI> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPostTopbarDataUI {
            return SubscriptionPostTopbarDataUI(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionPostTopbarDataUI?> {
            return arrayOfNulls(size)
        }
    }

}
