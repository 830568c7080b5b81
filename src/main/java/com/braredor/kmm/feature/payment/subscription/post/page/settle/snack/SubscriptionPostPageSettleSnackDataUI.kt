/*
 * Carries the settle page's snack text as a parcelable label. The single string is exposed both as
 * the inherited label and as text, and parceling writes and reads only that string.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.snack

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.PageLabel

data class SubscriptionPostPageSettleSnackDataUI(
    private val contentText: String
) : PageLabel(), Parcelable {
    override val label: String
        get() = contentText

    /** The snack's text, as the settle page reads it. */
    val text: String get() = contentText

    /**
     * Reads back the string that writeToParcel wrote; the non-null assertion throws if the parcel
     * holds null at that position.
     */
    private constructor(parcel: Parcel) : this(
        contentText = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionPostPageSettleSnackDataUI> {
            override fun createFromParcel(parcel: Parcel): SubscriptionPostPageSettleSnackDataUI {
                return SubscriptionPostPageSettleSnackDataUI(parcel)
            }

            override fun newArray(size: Int): Array<SubscriptionPostPageSettleSnackDataUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
